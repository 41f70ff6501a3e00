package app.ranges

/** The closed range of characters that CharRange is: from [start] to [endInclusive], empty when start is past the end. */
open class CharRangeBase(override val start: Char, override val endInclusive: Char) : ClosedRange<Char>
