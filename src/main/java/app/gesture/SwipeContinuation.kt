/*
 * Holds the suspended state of SmoothScroller.waitForTarget. It keeps the scroller, the request,
 * the target and the animation cells across a suspension and resumes through invokeSuspend.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.gesture

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import app.scroll.SmoothScroller
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class SwipeContinuation(completion: Continuation<Any?>) : ContinuationImpl(completion) {

    var smoothScroller: SmoothScroller? = null
    var request: Ref.ObjectRef<ScrollRequest>? = null
    var target: Ref.FloatRef? = null
    var scroller: Scroller? = null
    var animation: Ref.ObjectRef<AnimationState<Float, AnimationVector1D>>? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // Each resumption stores the result and flags label, then re-enters waitForTarget with
        // this object and no other data.
        return SmoothScroller.waitForTarget(null, null, null, null, null, 0L, this)
    }
}
