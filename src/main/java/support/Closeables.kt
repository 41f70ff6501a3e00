package support

/** A Kotlin string template's builder, as R8 outlined it: the parts appended in order. */
object Closeables {
    @JvmStatic
    fun builderOf(vararg parts: String?): StringBuilder = StringBuilder().apply { parts.forEach { append(it) } }
}
