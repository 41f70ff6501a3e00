@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "ClassName", "UNCHECKED_CAST")

package w0

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.IconButton
import androidx.compose.runtime.currentComposer
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/*
 * Material 3 members under the names that R8 gave them, as the lowered Compose code calls them.
 */

object n_2 {
    /** AlertDialog with no icon: its buttons, title and text, as the lowered call gives them. */
    @JvmStatic
    fun a(onDismissRequest: () -> Unit, confirmButton: (Composer, Int) -> Unit, modifier: Modifier, dismissButton: (Composer, Int) -> Unit,
          title: (Composer, Int) -> Unit, text: (Composer, Int) -> Unit, shape: Any?, containerColor: Long, iconColor: Long, titleColor: Long,
          textColor: Long, elevation: Float, properties: Any?, composer: Composer, changed: Int, changed1: Int) {
        (@Composable {
            AlertDialog(onDismissRequest, { confirmButton(currentComposer, 0) }, modifier, { dismissButton(currentComposer, 0) },
                title = { title(currentComposer, 0) }, text = { text(currentComposer, 0) })
        } as (Composer, Int) -> Unit)(composer, 0)
    }

    @JvmStatic
    fun f(onClick: () -> Unit, modifier: Modifier, enabled: Boolean, colors: Any?, interactionSource: Any?, content: (Composer, Int) -> Unit,
          composer: Composer, changed: Int, default: Int) {
        (@Composable { IconButton(onClick, modifier) { content(androidx.compose.runtime.currentComposer, 0) } } as (Composer, Int) -> Unit)(composer, 0)
    }
}

object c4_2 {
    @JvmStatic
    fun b(text: String, modifier: Modifier?, color: Color, fontSize: Long, fontStyle: Any?, fontWeight: Any?, letterSpacing: Long,
          decoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle,
          composer: Composer, changed: Int, changed1: Int, default: Int) {
        (@Composable { Text(text, modifier ?: Modifier, color = color, style = style) } as (Composer, Int) -> Unit)(composer, 0)
    }
}

object h4_2 {
    @JvmField val a = LocalTypography
}

typealias g4_2 = Typography

/** The label style of the middle size. */
val Typography.n: TextStyle get() = labelMedium
