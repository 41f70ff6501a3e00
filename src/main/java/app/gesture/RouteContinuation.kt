/*
 * Holds the suspended state of DragGestures.drag while it waits for pointer events. It keeps the
 * change handler, the pointer scopes, the orientation and a shared pointer id.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.gesture

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class RouteContinuation(completion: Continuation<Any?>) : ContinuationImpl(completion) {

    var onChange: ((PointerInputChange) -> Unit)? = null
    var scope: AwaitPointerEventScope? = null
    var orientation: Orientation? = null
    var currentScope: AwaitPointerEventScope? = null
    var pointerId: Ref.LongRef? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // The call passes only null and zero-id arguments, so drag's working values come from this
        // object's fields.
        return DragGestures.drag(null, PointerId(0L), null, this)
    }
}
