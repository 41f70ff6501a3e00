/*
 * Holds the suspended state of SmoothScroller.smoothScroll. Its fields keep values across a
 * suspension, and each resumption re-enters smoothScroll with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.gesture

import app.scroll.SmoothScroller
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class PanContinuation(
    val smoothScroller: SmoothScroller,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {

    var scroller: Scroller? = null
    var target: Ref.FloatRef? = null
    var amount: Float = 0f
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit is set on label while its lower bits are kept.
        label = label or Int.MIN_VALUE
        return SmoothScroller.smoothScroll(smoothScroller, null, null, 0f, 0f, this)
    }
}
