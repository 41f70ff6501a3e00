@file:Suppress("ClassName")

package u1

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor

/*
 * Compose graphics members under the names that R8 gave them.
 */

object q_2 {
    val b = Color.Black
    val e = Color.LightGray
    val f = Color.White
    val g = Color.Red

    /** The colour with the given alpha. */
    fun b(alpha: Float, color: Color) = color.copy(alpha = alpha)
}

object w_2 {
    val b = RectangleShape
}

typealias n0_2 = SolidColor
