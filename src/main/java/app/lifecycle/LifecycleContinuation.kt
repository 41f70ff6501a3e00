/*
 * Continuation for a suspending LifecycleCalls.runWithLifecycle call. Its owner, ref and label
 * fields keep that call's state across suspension. On resume it stores the result, flags the label
 * and re-enters runWithLifecycle with itself.
 */
package app.lifecycle

import androidx.lifecycle.w_2
import kotlin.coroutines.Continuation
import app.coroutinejvm.ContinuationImpl
import app.lifecyclecalls.LifecycleCalls
import kotlin.jvm.internal.b0_2

@Suppress("UNCHECKED_CAST")
class LifecycleContinuation(
    uCont: Continuation<Any?>
) : ContinuationImpl(uCont as Continuation<Any?>) {

    var owner :w_2? = null
    var ref :b0_2? = null
    var result :Any? = null
    var label :Int = 0
    override fun invokeSuspend(result :Any?) :Any? {
        this.result = result
        // The sign bit tells the suspending call that it is being resumed
        this.label = this.label or Int.MIN_VALUE
        return LifecycleCalls.runWithLifecycle(null, this)
    }
}
