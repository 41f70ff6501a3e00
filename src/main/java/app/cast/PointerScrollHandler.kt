/*
 * Turns horizontal swipes into index steps. DragHandler sums the drag deltas into a shared offset,
 * ScrollAction turns that offset into a step when the drag ends, and DragCancelAction receives the
 * offset when a drag is cancelled.
 */
package app.cast

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.gesture.DragCancelAction
import kotlin.jvm.internal.Ref.FloatRef

class PointerScrollHandler(
    private val threshold: Float,
    private val mediaList: List<Any>,
    private val state: MutableIntState
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // A new offset is made each time this block runs, so a restarted pointer input never
        // carries over an old total.
        val scrollOffset = FloatRef()
        detectHorizontalDragGestures(
            onDragEnd = ScrollAction(scrollOffset, threshold, mediaList, state),
            onDragCancel = DragCancelAction(1, scrollOffset),
            onHorizontalDrag = DragHandler(scrollOffset, 0)
        )
    }
}
