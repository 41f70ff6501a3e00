package app.gesture

import kotlin.jvm.internal.Ref.FloatRef

// A cancelled drag drops the distance gathered so far, so it steps to no item.
class DragCancelAction(private val kind: Int, private val scrollOffset: FloatRef) : () -> Unit {
    override fun invoke() {
        scrollOffset.element = 0.0f
    }
}
