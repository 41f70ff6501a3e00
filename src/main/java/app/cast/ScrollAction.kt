/*
 * Handles the end of a swipe: it compares the offset summed during the drag against the threshold,
 * steps the shared index, then clears the offset.
 */
package app.cast

import androidx.compose.runtime.MutableIntState
import app.log.Logger2
import app.media.MediaLog
import kotlin.jvm.internal.Ref.FloatRef

// Turns the accumulated drag distance into a step to the next or previous item.
class ScrollAction(
    private val scrollOffset: FloatRef,
    private val threshold: Float,
    private val mediaList: List<Any>,
    private val state: MutableIntState
) : () -> Unit {
    override fun invoke() {
        val offset = scrollOffset.element
        // Leftward drags give a negative offset and advance the index. With threshold 100, offset
        // -150 and 4 items, index 3 becomes 0.
        if (offset <= -threshold) {
            state.intValue = (state.intValue + 1) % mediaList.size
            Logger2.debug(MediaLog.logger, ScrollStep(state, 1))
        } else if (offset >= threshold) {
            val previous = state.intValue - 1
            // Adding the size before the modulo keeps the result non-negative: index 0 with 4
            // items gives 3.
            state.intValue = (mediaList.size + previous) % mediaList.size
            Logger2.debug(MediaLog.logger, ScrollStep(state, 2))
        }
        // Offsets inside the threshold change nothing, but the reset still happens so the next
        // drag starts at zero.
        scrollOffset.element = 0.0f
    }
}
