/*
 * Holds the suspended state of a Scroller.fling call, with velocity kept across a suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.gesture

import androidx.compose.ui.unit.Velocity
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class TimerContinuation(
    val scroller: Scroller,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {

    var velocity: Ref.ObjectRef<Velocity>? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // Resumption re-enters fling with a zero velocity and passes this object as the
        // continuation.
        return scroller.fling(Velocity.Zero, this)
    }
}
