package app.string

/** The first [maxLength] characters of this text (all of it when shorter). */
fun String.truncate(maxLength: Int): String = take(maxLength)
