package app.collections

/** Collection builders over arrays, under the name that R8 gave them. */
object ListUtils {
    @JvmStatic
    fun <T> listOf(items: Array<out T>): List<T> = items.toList()

    @JvmStatic
    fun <T> toSet(items: Array<out T>): Set<T> = items.toSet()
}
