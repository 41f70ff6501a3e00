@file:Suppress("UNCHECKED_CAST")

package ze

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontStyle
import c3.FieldSpec
import c3.FieldValue
import org.jetbrains.compose.resources.FontResource

/** Fonts of the app's resources, under the name that R8 gave the call. */
object Handles {
    /** The font [resource] at [weight], italic when [style] is 1. */
    @JvmStatic
    fun create(resource: FontResource, weight: FieldValue, style: Int, composer: Composer): FieldSpec {
        val fontStyle = if (style == 1) FontStyle.Italic else FontStyle.Normal
        val font = (@Composable { org.jetbrains.compose.resources.Font(resource, weight.weight, fontStyle) } as (Composer, Int) -> Font)(composer, 0)
        return FieldSpec(font)
    }
}
