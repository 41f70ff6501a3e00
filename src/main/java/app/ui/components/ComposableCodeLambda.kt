/*
 * Shows a code string and a label in a card built by ComposeHelpers.ContentCard, after filling in
 * a change bitmask for all three arguments. If nothing has changed and no redraw is forced, the
 * body is skipped.
 */
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import ui.util.ComposeHelpers

class ComposableCodeLambda(private val kind: Int) : (String, String, TextStyle, Composer, Int) -> Unit {

    override fun invoke(code: String, label: String, style: TextStyle, composer: Composer, changed: Int) {
        var changed = changed
        if (changed and 0b0110 == 0) {
            changed = changed or if (composer.changed(code)) 0b0100 else 0b0010
        }
        if (changed and 0b00110000 == 0) {
            changed = changed or if (composer.changed(label)) 0b00100000 else 0b00010000
        }
        // The third argument's slot sits at bits 7 to 9, so 0b1_0000_0000 marks the style as
        // changed and 0b1000_0000 marks it as same.
        if (changed and 0b0001_1000_0000 == 0) {
            changed = changed or if (composer.changed(style)) 0b0001_0000_0000 else 0b0000_1000_0000
        }

        if (composer.shouldExecute(changed and 0b0001, changed and 0b0100_1001_0011 != 0b0100_1001_0010)) {
            // The mask drops bit 0 and keeps the three argument slots, so the card receives the
            // same change information.
            ComposeHelpers.ContentCard(code, label, style, composer, changed and 0b0011_1111_1110)
        } else {
            composer.skipToGroupEnd()
        }
    }
    /**
     * Two shared instances, built with kind 0 and kind 1.
     */
    companion object {
        val Content = ComposableCodeLambda(0)  // index 0
        val Styled = ComposableCodeLambda(1)  // index 1
    }
}
