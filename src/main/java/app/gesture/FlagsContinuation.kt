/*
 * Keeps a frame for the suspend function f0_2.b: on resume it saves the incoming result, marks
 * flags and calls f0_2.b again with this frame as its last argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.gesture

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import app.gesture.f0_2

class FlagsContinuation(completion: Continuation<*>?) : ContinuationImpl(completion as Continuation<Any?>?) {
    var channel: Function2<*, *, *>? = null
    var ref: h2.o0_2? = null
    var owner: kotlin.jvm.internal.a0_2? = null
    var source: ek.a_2? = null
    var scope: h2.w_2? = null
    var scale: Float = 0f
    var result: Any? = null
    var flags: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // OR with Int.MIN_VALUE sets only bit 31 and leaves the lower flag bits as they were.
        this.flags = this.flags or Int.MIN_VALUE
        return f0_2.b(null, 0L, 0, null, this)
    }
}
