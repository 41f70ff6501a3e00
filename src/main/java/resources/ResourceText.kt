package resources

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/** Material's icon, as the lowered code calls it (the default arguments marked in the mask: modifier 4, tint 8). */
object ResourceText {
    fun render(icon: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, mask: Int) {
        (@Composable {
            Icon(icon, contentDescription, modifier ?: Modifier, if (mask and 8 != 0) LocalContentColor.current else Color(tint.toULong()))
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
