package app.core4

/** The remote's session, tagged with the kind of screen that opened it. */
class TaggedHolder(val tag: Int)
