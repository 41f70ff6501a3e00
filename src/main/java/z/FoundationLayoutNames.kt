@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "ClassName", "UNCHECKED_CAST")

package z

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Dp

/*
 * Compose foundation-layout members under the names that R8 gave them, as the lowered Compose
 * code calls them: sizes and paddings in dp as plain floats, and the composable ones with the
 * caller's composer.
 */

object o1_2 {
    @JvmField val c: Modifier = Modifier.fillMaxSize()
    @JvmStatic fun d(modifier: Modifier, fraction: Float) = modifier.fillMaxWidth(fraction)
    @JvmStatic fun e(modifier: Modifier, height: Float) = modifier.height(Dp(height))
    @JvmStatic fun e(modifier: Modifier, height: Int) = modifier.height(Dp(height.toFloat()))
    @JvmStatic fun j(modifier: Modifier, size: Float) = modifier.size(Dp(size))
    @JvmStatic fun n(modifier: Modifier, width: Float) = modifier.width(Dp(width))
    @JvmStatic fun o(modifier: Modifier, min: Float, max: Float) = modifier.widthIn(Dp(min), Dp(max))
}

object d_2 {
    @JvmStatic
    fun v(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int) =
        modifier.padding(Dp(start), Dp(top), Dp(end), Dp(bottom))

    @JvmStatic fun r(modifier: Modifier, all: Float) = modifier.padding(Dp(all))

    @JvmStatic fun f(modifier: Modifier, ratio: Float) = modifier.aspectRatio(ratio)

    @JvmStatic
    fun e(modifier: Modifier, composer: Composer) {
        (@Composable { Spacer(modifier) } as (Composer, Int) -> Unit)(composer, 0)
    }
}

object p_2 {
    @JvmStatic fun d(alignment: Alignment, propagateMinConstraints: Boolean) = maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)

    @JvmStatic
    fun a(modifier: Modifier, composer: Composer, changed: Int) {
        (@Composable { Box(modifier) } as (Composer, Int) -> Unit)(composer, 0)
    }
}

object j_2 {
    @JvmStatic fun g(space: Float) = Arrangement.spacedBy(Dp(space))
    @JvmField val c = Arrangement.Top
    @JvmField val a = Arrangement.Start
    @JvmField val e = Arrangement.Center
    @JvmField val d = Arrangement.SpaceBetween
}

object u_2 {
    @JvmStatic
    fun a(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int) =
        (@Composable { columnMeasurePolicy(arrangement, alignment) } as (Composer, Int) -> MeasurePolicy)(composer, 0)
}

object k1_2 {
    @JvmStatic
    fun a(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int) =
        (@Composable { rowMeasurePolicy(arrangement, alignment) } as (Composer, Int) -> MeasurePolicy)(composer, 0)
}

object m1_2 {
    @JvmField val a: RowScope = RowScopeInstance

    @JvmStatic fun a(scope: RowScope, modifier: Modifier, weight: Float) = with(scope) { modifier.weight(weight) }
}

/** Spacing between children with the given alignment of the whole group. */
fun h_2(space: Float, rtlMirror: Boolean, alignment: Alignment.Vertical): Arrangement.Vertical = Arrangement.spacedBy(Dp(space), alignment)

fun c_2(alignment: Alignment.Vertical, offset: Int): Alignment.Vertical = alignment
