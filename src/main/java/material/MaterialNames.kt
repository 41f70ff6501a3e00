@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package material

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/* Material 3 members under the names that the lowered voice dialog gives them. */

object Buttons {
    /** IconButton with [content]; the other parameters are left to their defaults. */
    @JvmStatic
    fun iconButton(onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, colors: Any?, interactionSource: Any?, shape: Any?,
                   content: (Composer, Int) -> Unit, composer: Composer, changed: Int, default: Int) {
        (@Composable { IconButton(onClick, modifier ?: Modifier) { content(currentComposer, 0) } } as (Composer, Int) -> Unit)(composer, 0)
    }
}

object Text {
    @JvmStatic
    fun render(text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?, letterSpacing: Long,
               decoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle,
               composer: Composer, changed: Int, changed1: Int, default: Int) {
        (@Composable { androidx.compose.material3.Text(text, modifier ?: Modifier, style = style) } as (Composer, Int) -> Unit)(composer, 0)
    }
}

object LocalTypography {
    @JvmField
    val KEY = androidx.compose.material3.LocalTypography
}
