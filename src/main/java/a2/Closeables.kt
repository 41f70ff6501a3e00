package a2

/**
 * The string-building outlines that R8 merged into one class.
 */
object Closeables {
    @JvmStatic
    fun concat(first: String?, second: String?, third: String?, fourth: String?): String = first + second + third + fourth
}
