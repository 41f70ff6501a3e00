@file:Suppress("ClassName")

package w1

import androidx.compose.ui.graphics.drawscope.Fill

/** Compose's draw styles, under the names that R8 gave them: f_2 the style, i a stroke, h_2 holding the fill. */
typealias f_2 = androidx.compose.ui.graphics.drawscope.DrawStyle
typealias i = androidx.compose.ui.graphics.drawscope.Stroke

object h_2 {
    @JvmField val a = Fill
}
