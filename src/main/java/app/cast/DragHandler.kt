/*
 * Acts as the horizontal drag callback: it consumes each pointer change and writes into a shared
 * FloatRef. Mode 0 adds each delta to a running total, and any other mode keeps only the latest
 * delta.
 */
package app.cast

import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.Ref.FloatRef

class DragHandler(
    private val scrollOffset: FloatRef,
    private val mode: Int
) : (PointerInputChange, Float) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Float) {
        when (mode) {
            0 -> {
                change.consume()
                scrollOffset.element += dragAmount
            }
            else -> {
                change.consume()
                scrollOffset.element = dragAmount
            }
        }
    }
}
