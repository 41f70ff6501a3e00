package util

/** String-building helpers that R8 outlined from the app's log texts. */
object Closeables {
    /** A builder holding the [parts] in turn. */
    @JvmStatic
    fun startBuilder(vararg parts: String?): StringBuilder = StringBuilder().apply { parts.forEach { append(it) } }

    /** The [builder]'s text with [last] and [end] appended. */
    @JvmStatic
    fun finish(builder: StringBuilder, last: String?, end: String): String = builder.append(last).append(end).toString()
}
