package g0

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** Rounded shapes by corner size, under the name that R8 gave them. */
object DpFactory {
    @JvmStatic
    fun dp(radius: Int): CornerBasedShape = RoundedCornerShape(radius.dp)
}
