/*
 * Runs one of three suspend bodies on owner.a0, picked by kind. Kind 0 runs a block built from
 * delayMs through f at UserInput priority, kind 1 passes delayMs to b with true, and kind 2 takes
 * delayMs from a t1.b_2 argument and returns what t1_2.a yields. Kinds 0 and 1 start from a copy
 * made by create, while kind 2 builds its running copy in invoke. label records where a suspended
 * call resumes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.gesture

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope
import app.gesture.a2_2
import app.gesture.t1_2

class SeekCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {
    val kind: Int
    val owner: a2_2
    /**
     * A var because kind 2 sets it after construction from the t1.b_2 argument.
     */
    var delayMs: Long = 0L
    var label = 0

    constructor(owner: a2_2, delayMs: Long, completion: Continuation<*>?, kind: Int) : super(
        2,
        completion as Continuation<Any?>?
    ) {
        this.kind = kind
        this.owner = owner
        this.delayMs = delayMs
    }

    /**
     * Always kind 2; delayMs stays 0 until create or invoke copies it from the t1.b_2 argument.
     */
    constructor(owner: a2_2, completion: Continuation<*>?) : super(2, completion as Continuation<Any?>?) {
        this.kind = 2
        this.owner = owner
    }

    /**
     * Kinds 0 and 1 copy owner and delayMs; every other kind becomes kind 2, whose copy takes
     * value.a instead of this delayMs.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (kind) {
        0 -> SeekCoroutine(owner, delayMs, completion, 0)
        1 -> SeekCoroutine(owner, delayMs, completion, 1)
        else -> SeekCoroutine(owner, completion).also { it.delayMs = (value as t1.b_2).a }
    }

    /**
     * For kind 2, p1 is a t1.b_2 rather than a CoroutineScope, so invoke builds the copy itself
     * and skips the scope cast used for kinds 0 and 1.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0, 1 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as SeekCoroutine).invokeSuspend(Result.success(Unit))
        else -> SeekCoroutine(owner, p2 as Continuation<*>).also { it.delayMs = (p1 as t1.b_2).a }
            .invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? = when (kind) {
        0 -> {
            val coroutineSuspended = COROUTINE_SUSPENDED
            when (label) {
                0 -> {
                    result.throwOnFailure()
                    val scrollLogic = owner.a0
                    val priority = t.c1_2.UserInput
                    // The block gets delayMs and null; if f suspends, label 1 resumes and only
                    // checks for failure.
                    val block = s8.f0_2(delayMs, null)
                    label = 1
                    if (scrollLogic.f(priority, block, this) === coroutineSuspended) return coroutineSuspended
                    Unit
                }

                1 -> {
                    result.throwOnFailure()
                    Unit
                }

                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }

        1 -> {
            val coroutineSuspended = COROUTINE_SUSPENDED
            when (label) {
                0 -> {
                    result.throwOnFailure()
                    val scrollLogic = owner.a0
                    label = 1
                    // Passes true as the second argument, where MultiCaseCoroutine kind 0 passes
                    // false to the same b on a2_2.a0.
                    if (scrollLogic.b(delayMs, true, this) === coroutineSuspended) return coroutineSuspended
                    Unit
                }

                1 -> {
                    result.throwOnFailure()
                    Unit
                }

                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }

        else -> {
            val coroutineSuspended = COROUTINE_SUSPENDED
            when (label) {
                0 -> {
                    result.throwOnFailure()
                    val scrollLogic = owner.a0
                    label = 1
                    // Kind 2 alone returns the called function's value instead of Unit, either
                    // directly or from result.value on resume.
                    val scrolled = t1_2.a(scrollLogic, delayMs, this)
                    if (scrolled !== coroutineSuspended) {
                        scrolled
                    } else {
                        return coroutineSuspended
                    }
                }

                1 -> {
                    result.throwOnFailure()
                    result.value
                }

                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
    }
}
