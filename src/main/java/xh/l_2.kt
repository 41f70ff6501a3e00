@file:Suppress("ClassName")

package xh

/** Kotlin's string helpers under the names that R8 gave them. */
object l_2 {
    /** [text] without its last [count] characters. */
    @JvmStatic
    fun O0(count: Int, text: String) = text.dropLast(count)

    /** Where [other] first stands in [text] from [startIndex] on, or -1. */
    @JvmStatic
    fun T0(text: String, other: String, startIndex: Int, ignoreCase: Boolean) = text.indexOf(other, startIndex, ignoreCase)
}
