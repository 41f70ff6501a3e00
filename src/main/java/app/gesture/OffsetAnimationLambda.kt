/*
 * Flings the scroller along its own axis and writes the velocity the fling did not use back into a
 * shared Velocity cell.
 */
package app.gesture

import androidx.compose.ui.unit.Velocity
import kotlin.jvm.internal.Ref

class OffsetAnimationLambda(
    val scroller: Scroller,
    val result: Ref.ObjectRef<Velocity>,
    val available: Velocity
) : suspend (ScrollScope) -> Unit {

    override suspend fun invoke(scope: ScrollScope) {
        val flingScope = FlingScrollScope(scroller, scope)
        val flingHandler = scroller.flingBehavior
        val start = result.element
        // The velocity is passed through reverseIfNeeded before the fling, and the leftover is
        // passed through it again, so the stored value keeps the sign convention of available.
        val remaining = flingHandler.performFling(
            flingScope,
            scroller.reverseIfNeeded(
                if (scroller.orientation == Orientation.Horizontal) available.x else available.y
            )
        )
        val left = scroller.reverseIfNeeded(remaining)
        // Only the axis of the scroller's orientation is replaced.
        result.element = if (scroller.orientation == Orientation.Horizontal) {
            // The other axis keeps the value held in result before the fling began.
            start.copy(x = left)
        } else {
            start.copy(y = left)
        }
    }
}
