package app.units

import androidx.compose.ui.unit.Dp

/** Dp's members on its float value, as the lowered data classes call them. */
object DpValues {
    @JvmStatic
    fun areEqual(first: Float, second: Float) = Dp(first) == Dp(second)

    @JvmStatic
    fun format(value: Float) = Dp(value).toString()
}
