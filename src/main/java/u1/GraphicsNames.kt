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

    /** Whether two packed colours are the same colour. */
    @JvmStatic
    fun c(first: Long, second: Long) = first == second

    /** A packed colour as Color writes it. */
    @JvmStatic
    fun i(value: Long) = Color(value.toULong()).toString()

    /** The colour class's hash seed, which the lowered hash codes read before folding their colours. */
    @JvmField
    val j = 0
}

object w_2 {
    val b = RectangleShape
}

typealias n0_2 = SolidColor
