/*
 * Turns one markdown node into styled text and displays it. The base style is pushed first, so
 * every span the annotator appends sits inside it. The finished AnnotatedString goes to
 * ExecSqlBlock with the same modifier and style.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import app.speech.InstallStateHandler
import app.markdown.ast.Node
import app.render.Environment
import app.render.rememberEnvironment
import app.core4.TaggedHolder
import app.text.MarkdownAnnotator

object ContentRenderer {

    @JvmField
    internal var navigator: InstallStateHandler? = null
    @JvmField
    var appSettings: TaggedHolder? = null

    @Composable
    fun renderNode(content: String, node: Node, modifier: Modifier = Modifier, style: TextStyle, environment: Environment = rememberEnvironment()) {
        val builder = AnnotatedString.Builder()

        val appearance = style.toSpanStyle()
        builder.pushStyle(appearance)

        MarkdownAnnotator.appendNode(builder, content, node, environment)
        // Pop closes the base span opened by pushStyle; the push and the pop must stay paired
        // around the append.
        builder.pop()
        ExecSqlBlock(text = builder.toAnnotatedString(), modifier = modifier, style = style)
    }
}
