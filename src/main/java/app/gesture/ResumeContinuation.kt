/*
 * Holds the state of a suspended DataRecord.await call; on resumption it keeps the delivered
 * value, sets the label's sign bit and calls DataRecord.await again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.gesture

import h2.EventScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumeContinuation(completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {

    var scope: EventScope? = null
    var ref: kotlin.jvm.internal.a0_2? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Integer.MIN_VALUE
        return DataRecord.await(null, 0L, this)
    }
}
