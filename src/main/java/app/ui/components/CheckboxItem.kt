/*
 * Draws a checkbox as monospace text: "[x] " when checked and "[ ] " when not, in the given style
 * with only its font family replaced. Before drawing, it completes a change bitmask for both
 * arguments so the composer can skip the body when nothing it depends on has changed.
 */
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily

class CheckboxItem(private val style: TextStyle) : (Boolean, Modifier, Composer, Int) -> Unit {

    override fun invoke(checked: Boolean, modifier: Modifier, composer: Composer, changed: Int) {
        var bitmask = changed
        // Each argument owns a three-bit slot after bit 0, and an empty slot means the caller
        // didn't say, so the composer is asked: 0b100 for changed, 0b010 for same.
        if (bitmask and 0b0110 == 0) {
            bitmask = bitmask or if (composer.changed(checked)) 0b0100 else 0b0010
        }
        if (bitmask and 0b00110000 == 0) {
            bitmask = bitmask or if (composer.changed(modifier)) 0b00100000 else 0b00010000
        }

        // With changed 0, checked differing and modifier same, the bitmask becomes 0b00010100,
        // which masks to 0b00010000 and is not 0b10010010, so the text is drawn.
        if (composer.shouldExecute(bitmask and 0b0001, bitmask and 0b10010011 != 0b10010010)) {
            Text(
                text = "[${if (checked) "x" else " "}] ",
                modifier = modifier,
                style = style.copy(fontFamily = FontFamily.Monospace),
                composer = composer,
                changed = bitmask and 0b01110000,
                0
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
