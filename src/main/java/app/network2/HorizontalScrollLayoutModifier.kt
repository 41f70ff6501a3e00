/*
 * Measures its child so that content wider than the available width can overflow sideways, while
 * the reported width stays within the incoming limit. Placement goes to HorizontalScrollCache,
 * which receives the modifier, the measure scope, the placeable and the clipped width.
 */
package app.network2

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.unit.Constraints

data class HorizontalScrollLayoutModifier(
    val scrollerPosition: ScrollerPosition,
    val cursorOffset: Int,
    val transformedText: TransformedText,
    val textLayoutResultProvider: () -> Any?
) : LayoutModifier {

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        // Content that already fits keeps the original constraints; otherwise the width is unbounded.
        val childConstraints = if (measurable.maxIntrinsicWidth(constraints.maxHeight) < constraints.maxWidth) {
            constraints
        } else {
            // The test is strict, so a child whose intrinsic width equals maxWidth is also
            // measured with unbounded width.
            constraints.copy(maxWidth = Constraints.Infinity)
        }
        val placeable = measurable.measure(childConstraints)
        // For example, a 500 px child under maxWidth 300 reports 300, and a 200 px child reports
        // 200.
        val minWidth = minOf(placeable.width, constraints.maxWidth)
        val height = placeable.height
        val cache = HorizontalScrollCache(this@HorizontalScrollLayoutModifier, this, placeable, minWidth, 0)
        return layout(minWidth, height, emptyMap(), cache)
    }
}
