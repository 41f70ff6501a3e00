/*
 * Holds the resume state of a suspending call; each resumption stores the result and sets the sign
 * bit of label while keeping its lower bits, then passes itself back to ei.f0_2.O.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.bootstrap

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class DelayContinuation(caller: Continuation<Any?>) :
    ContinuationImpl(caller) {

    var result: Any? = null
    var label = 0
    var coroutineRef: Ref.ObjectRef<Any?>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return ei.f0_2.O(0L, null, this)
    }
}
