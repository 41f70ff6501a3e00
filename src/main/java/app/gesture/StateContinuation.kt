/*
 * Keeps a frame for the suspend function f0_2.c: on resume it saves the result, sets bit 31 of
 * flags while keeping its lower bits, and calls f0_2.c again with this frame last.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.gesture

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import app.gesture.f0_2

class StateContinuation(completion: Continuation<*>?) : ContinuationImpl(completion as Continuation<Any?>?) {
    var source: h2.w_2? = null
    var ref: kotlin.jvm.internal.b0_2? = null
    var cursor: kotlin.jvm.internal.x_2? = null
    var result: Any? = null
    var flags: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.flags = this.flags or Int.MIN_VALUE
        return f0_2.c(null, 0L, this)
    }
}
