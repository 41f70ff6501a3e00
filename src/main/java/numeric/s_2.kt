@file:Suppress("ClassName")

package numeric

/**
 * String helpers that R8 merged into one class.
 */
object s_2 {
    @JvmStatic
    fun G0(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)
}
