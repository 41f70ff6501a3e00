@file:Suppress("ClassName")

package je

/** kotlin.collections' functions that R8 merged into one class. */
object q_2 {
    @JvmStatic
    fun h1(items: Iterable<*>): List<*> = items.toList()
}
