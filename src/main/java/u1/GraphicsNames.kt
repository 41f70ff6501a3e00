@file:Suppress("ClassName")

package u1

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

/*
 * Compose graphics members under the names that R8 gave them.
 */

object q_2 {
    val b = Color.Black
}

typealias n0_2 = SolidColor
