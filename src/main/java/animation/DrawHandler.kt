package animation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

// Draws a circle of the animated radius, centred horizontally and raised above the bottom edge.
fun drawBottomCircle(
    bottomOffset: Float,
    color: Color,
    state: State<Float>,
): DrawScope.() -> Unit = {
    drawCircle(
        color = color,
        radius = state.value,
        center = Offset(size.width / 2, size.height - bottomOffset)
    )
}

// Draws a vertical line at the start padding edge, spanning from the top to the bottom padding.
fun drawStartLine(
    strokeWidth: Dp,
    padding: PaddingValues,
    color: Color,
): DrawScope.() -> Unit = {
    drawLine(
        color = color,
        start = Offset(
            padding.calculateStartPadding(LayoutDirection.Ltr).toPx(),
            padding.calculateTopPadding().toPx()
        ),
        end = Offset(
            padding.calculateStartPadding(LayoutDirection.Ltr).toPx(),
            size.height - padding.calculateBottomPadding().toPx()
        ),
        strokeWidth = strokeWidth.toPx()
    )
}
