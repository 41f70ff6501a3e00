package c3

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/*
 * Font weights, fonts and font families as the lowered theme holds them, under the names that R8 gave them.
 */

class FieldValue(val weight: FontWeight) {
    companion object {
        @JvmField val first = FieldValue(FontWeight.Normal)
        @JvmField val second = FieldValue(FontWeight.Thin)
        @JvmField val third = FieldValue(FontWeight.Light)
        @JvmField val fourth = FieldValue(FontWeight.Bold)
        @JvmField val fifth = FieldValue(FontWeight.Black)
        @JvmField val sixth = FieldValue(FontWeight.SemiBold)
        @JvmField val seventh = FieldValue(FontWeight.Medium)
    }
}

class FieldSpec(val font: Font)

class WorkSpec(fonts: List<FieldSpec>) {
    val family = FontFamily(fonts.map { it.font })
}
