@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.geometry

import androidx.compose.ui.geometry.Size

/** Compose's Size members on its packed value, as the lowered data classes call them. */
object SizeValues {
    @JvmStatic
    fun areEqual(first: Long, second: Long) = Size(first) == Size(second)

    @JvmStatic
    fun format(value: Long) = Size(value).toString()
}
