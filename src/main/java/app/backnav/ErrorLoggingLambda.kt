/*
 * Bridges a failure callback into coroutine code: invoke builds a fresh instance of the same case,
 * gives it the caller's continuation as its completion and runs its body at once through
 * invokeSuspend. The two cases share one payload field, which holds a boolean reference in case 0
 * and the caught Throwable in the other case.
 */
package app.backnav

import kotlin.coroutines.jvm.internal.SuspendLambda
import app.flow.IdValue
import app.log.Logger2
import app.logging.LogHolder
import app.net.ErrorMessage
import io.ktor.client.request.HttpRequest
import java.io.Serializable
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import xml.codec.single.ResultUtils

// Three-argument suspend lambda. Case 0 sets the captured flag; the other case logs the
// caught Throwable at level 3 and rethrows it.
class ErrorLoggingLambda : SuspendLambda, Function3<Any?, Any?, Any?, Any?> {

    /**
     * Fixed by the constructor used: the arity constructor gives 1 and the BooleanRef constructor
     * gives 0.
     */
    @JvmField
    val caseId: Int

    @JvmField
    var payload: Serializable? = null

    constructor(arity: Int, completion: Continuation<Any?>?) : super(arity, completion) {
        caseId = 1
    }

    constructor(flag: Ref.BooleanRef, completion: Continuation<Any?>?) : super(3, completion) {
        caseId = 0
        payload = flag
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (caseId) {
            0 -> {
                p1 as IdValue?
                p2 as Throwable?
                val lambda = ErrorLoggingLambda(payload as Ref.BooleanRef, p3 as Continuation<Any?>?)
                lambda.invokeSuspend(Unit)
                return Unit
            }
            else -> {
                val error = p1 as Throwable?
                p2 as HttpRequest?
                val lambda = ErrorLoggingLambda(3, p3 as Continuation<Any?>?)
                lambda.payload = error
                lambda.invokeSuspend(Unit)
                throw NullPointerException()
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        return when (caseId) {
            0 -> {
                // A failed resume result is rethrown before the flag is touched, so the flag turns
                // true only on a normal resume.
                ResultUtils.throwOnFailure(result)
                (payload as Ref.BooleanRef).element = true
                Unit
            }
            else -> {
                val err = payload as Throwable?
                ResultUtils.throwOnFailure(result)
                val log = LogHolder.logger
                val msg = ErrorMessage(err, 0)
                if (err != null) {
                    Logger2.logThrowable(log, err, 3, msg)
                } else {
                    Logger2.logAt(log, msg, 3)
                }
                // A null error makes the !! raise NullPointerException after the message was
                // logged; otherwise the same Throwable is rethrown to the caller.
                throw err!!
            }
        }
    }
}
