@file:Suppress("ClassName")

package t1

import androidx.compose.ui.geometry.Offset

/** Compose's Offset as R8 boxed it: [a] is the packed x and y; the statics compare and print packed values. */
class b_2(@JvmField val a: Long) {
    companion object {
        @JvmStatic
        fun b(first: Long, second: Long): Boolean = first == second

        @JvmStatic
        fun g(packed: Long): String = Offset(packed).toString()
    }
}
