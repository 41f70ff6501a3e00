package app.format

/** String-building helpers that R8 outlined from the use cases' parameter texts. */
object Closeables {
    /** "[prefix][id][suffix]". */
    @JvmStatic
    fun buildParams(id: Long, prefix: String, suffix: String): String = prefix + id + suffix
}
