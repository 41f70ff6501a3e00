/*
 * Draws one table section, either the header or the body, through TableRows. Which one is chosen
 * by kind, and the stored Environment is always passed along. Before delegating, it fills in
 * change bits for content, node, density and style, and skips the body when none changed and no
 * redraw is forced.
 */
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.markdown.ast.Node
import app.render.Environment

class SectionLambda(private val scope: Environment, private val kind: Int) : (String, Node, Dp, TextStyle, Composer, Int) -> Unit {

    override fun invoke(content: String, node: Node, density: Dp, style: TextStyle, composer: Composer, changed: Int) {
        var changed = changed
        if (changed and 0b0110 == 0) {
            changed = changed or if (composer.changed(content)) 0b0100 else 0b0010
        }
        if (changed and 0b00110000 == 0) {
            changed = changed or if (composer.changed(node)) 0b00100000 else 0b00010000
        }
        if (changed and 0b0001_1000_0000 == 0) {
            // The Dp is compared through its Float value, so two Dp values with equal numbers
            // count as unchanged.
            changed = changed or if (composer.changed(density.value)) 0b0001_0000_0000 else 0b0000_1000_0000
        }
        // The fourth slot is bits 10 to 12: 0b1000_0000_0000 means changed and 0b0100_0000_0000
        // means same.
        if (changed and 0b1100_0000_0000 == 0) {
            changed = changed or if (composer.changed(style)) 0b1000_0000_0000 else 0b0100_0000_0000
        }

        if (composer.shouldExecute(changed and 0b0001, changed and 0b0010_0100_1001_0011 != 0b0010_0100_1001_0010)) {
            // Only kind 0 renders the header; every other value falls through to the body.
            if (kind == 0) {
                // The mask keeps bits 1 to 12, so all four argument slots are forwarded without
                // the force bit.
                TableRows.renderHeader(content, node, density, style, null, 0, 0, scope, composer, changed and 0b0001_1111_1111_1110)
            } else {
                TableRows.renderBody(content, node, density, style, null, 0, 0, scope, composer, changed and 0b0001_1111_1111_1110)
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
