package util

/** One-element sets, under the name that R8 gave them. */
object StringSetUtils {
    @JvmStatic
    fun <T> singletonSet(item: T): Set<T> = setOf(item)
}
