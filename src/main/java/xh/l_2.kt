@file:Suppress("ClassName")

package xh

/** Kotlin's string helpers under the names that R8 gave them. */
object l_2 {
    /** [text] without its last [count] characters. */
    @JvmStatic
    fun O0(count: Int, text: String) = text.dropLast(count)
}
