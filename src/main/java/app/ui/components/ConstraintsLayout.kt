/*
 * Lays out a markdown table node inside constraints, deciding the width from the space it is
 * offered. Each child is then sent by type: headers go to compactContent, rows go to wideContent,
 * and separators become a divider. Both content functions receive the label, the child, the
 * breakpoint as Dp and the style. Only the scope is change-checked here, and the body is skipped
 * when the scope is the same and no redraw is forced.
 */
package app.ui.components

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.markdown.ast.Node
import app.text2.GfmFlags
import app.text2.GfmNodeTypes
import app.ui.divider.Dividers

class ConstraintsLayout(
    private val breakpoint: Float,
    private val node: Node,
    private val compactContent: (String, Node, Dp, TextStyle, Composer, Int) -> Unit,
    private val label: String,
    private val style: TextStyle,
    private val wideContent: (String, Node, Dp, TextStyle, Composer, Int) -> Unit
) : (BoxWithConstraintsScope, Composer, Int) -> Unit {

        override fun invoke(scope: BoxWithConstraintsScope, composer: Composer, changed: Int) {
                var changed = changed
                if (changed and 0b0110 == 0) {
                        changed = changed or if (composer.changed(scope)) 0b0100 else 0b0010
                }

                // Bit 0 forces execution; otherwise the body runs unless the masked bits match the
                // "scope unchanged" pattern 0b10010.
                if (composer.shouldExecute(changed and 0b0001, changed and 0b10011 != 0b10010)) {

                        // Narrow space: fixed width inside a horizontal scroll
                        val sectionModifier = if (scope.maxWidth <= breakpoint.dp) {
                                Modifier.horizontalScroll(rememberScrollState()).width(breakpoint.dp)
                        } else {
                                Modifier.fillMaxWidth()
                        }

                        Column(modifier = sectionModifier) {

                                // Children of any other type match no branch and draw nothing.
                                node.children.forEach { child ->
                                        when (child.type) {
                                                GfmNodeTypes.header -> {
                                                        // Passing 0 as changed leaves every argument
                                                        // unmarked, so the callee compares each one itself.
                                                        compactContent(label, child, breakpoint.dp, style, composer, 0)
                                                }
                                                GfmNodeTypes.row -> {
                                                        wideContent(label, child, breakpoint.dp, style, composer, 0)
                                                }
                                                GfmFlags.separator -> {
                                                        Dividers.Divider()
                                                }
                                        }
                                }
                        }
                } else {
                        composer.skipToGroupEnd()
                }
        }
}
