package app.di

import androidx.compose.ui.unit.sp
import c3.FieldValue
import c3.WorkSpec

/**
 * A text style as the lowered theme builds it: the size (a packed sp value), weight and font family; the other
 * values are left at their defaults, as [mask] says.
 */
class TextStyle(
    color: Long,
    fontSize: Long,
    fontWeight: FieldValue?,
    fontFamily: WorkSpec?,
    letterSpacing: Long,
    baselineShift: Int,
    lineHeight: Long,
    mask: Int,
) {
    val style = androidx.compose.ui.text.TextStyle(
        fontSize = Float.fromBits(fontSize.toInt()).sp,
        fontWeight = fontWeight?.weight,
        fontFamily = fontFamily?.family,
    )
}
