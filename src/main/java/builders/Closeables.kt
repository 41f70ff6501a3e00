package builders

/** R8's outlined string building: a builder holding [parts] in order. */
object Closeables {
    @JvmStatic
    fun builderOf(vararg parts: String) = StringBuilder().apply { parts.forEach(::append) }
}
