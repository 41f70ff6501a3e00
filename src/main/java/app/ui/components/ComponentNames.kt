@file:Suppress("FunctionName", "UNCHECKED_CAST", "UNUSED_PARAMETER")

package app.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.markdown.ast.Node
import app.render.Environment
import com.mikepenz.markdown.compose.elements.MarkdownTableHeader
import com.mikepenz.markdown.compose.elements.MarkdownText
import com.mikepenz.markdown.compose.elements.MarkdownTableRow

/* Compose's calls in the lowered form that the markdown renderer's lambdas here make. */

fun Composer.shouldExecute(flags: Int, parametersChanged: Boolean) = shouldExecute(parametersChanged, flags)

fun Text(text: String, modifier: Modifier, style: TextStyle, composer: Composer, changed: Int, defaults: Int) =
    (@Composable { Text(text, modifier, style = style) } as (Composer, Int) -> Unit)(composer, 0)

/** The markdown table's header and body rows, with the renderer's default alignment, lines and overflow. */
object TableRows {
    fun renderHeader(content: String, node: Node, width: Dp, style: TextStyle, align: Alignment.Vertical?, maxLines: Int,
        overflow: Int, settings: Environment, composer: Composer, changed: Int) =
        (@Composable { MarkdownTableHeader(content, node, width, style, annotatorSettings = settings) } as (Composer, Int) -> Unit)(composer, 0)

    fun renderBody(content: String, node: Node, width: Dp, style: TextStyle, align: Alignment.Vertical?, maxLines: Int,
        overflow: Int, settings: Environment, composer: Composer, changed: Int) =
        (@Composable { MarkdownTableRow(content, node, width, style, annotatorSettings = settings) } as (Composer, Int) -> Unit)(composer, 0)
}

/** The renderer's text of an annotated paragraph. */
@Composable
fun ExecSqlBlock(text: AnnotatedString, modifier: Modifier, style: TextStyle) = MarkdownText(text, modifier, style)
