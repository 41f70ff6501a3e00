package ui.util

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.mikepenz.markdown.compose.LocalMarkdownColors
import com.mikepenz.markdown.compose.elements.MarkdownCodeBackground

/** The markdown renderer's code block in its lowered form: the code in its style on the renderer's code background. */
object ComposeHelpers {
    @Suppress("FunctionName", "UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun ContentCard(code: String, label: String, style: TextStyle, composer: Composer, changed: Int) = (@Composable {
        val colors = LocalMarkdownColors.current
        MarkdownCodeBackground(colors.codeBackground) { Text(code, Modifier.padding(8.dp), colors.codeText, style = style) }
    } as (Composer, Int) -> Unit)(composer, 0)
}
