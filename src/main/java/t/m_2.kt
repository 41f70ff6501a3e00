@file:Suppress("ClassName", "UNCHECKED_CAST")

package t

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/**
 * Compose foundation members under the names that R8 gave them, as the lowered Compose code
 * calls them.
 */
object m_2 {
    @JvmStatic
    fun n(composer: Composer) = (@Composable { rememberScrollState() } as (Composer, Int) -> ScrollState)(composer, 0)

    @JvmStatic
    fun o(modifier: Modifier, state: ScrollState, enabled: Boolean) = modifier.verticalScroll(state, enabled)

    @JvmStatic fun e(modifier: Modifier, color: Color, shape: Shape) = modifier.background(color, shape)

    @JvmStatic
    fun h(modifier: Modifier, enabled: Boolean, label: String?, role: Any?, onClick: () -> Unit, mask: Int) =
        modifier.clickable(enabled = enabled || (mask and 1) != 0, onClickLabel = label, role = role as Role?, onClick = onClick)
}
