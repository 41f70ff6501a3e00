/*
 * Runs one of two suspending scroll routines on listState, picked by kind and driven through
 * invokeSuspend. kind 0 scrolls to position 0 with offset 0 and then makes the f0_2.n(300L, this)
 * call. kind 1 scrolls to the stored index plus one with offset -10. The two kinds swap the roles
 * of step and indexOrStep, so each field must only be read inside its own branch. create builds a
 * fresh instance of the same kind, and invoke runs that copy from its start with Unit.
 */
package app.actions

import app.dispatch3.v_2
import app.dispatch3.z_2
import app.bootstrap.f0_2
import me.c_2
import app.coroutine2.i
import t.c1_2
import xe.n_2

class DelayedRefreshCoroutine : i, n_2 {
    /**
     * For kind 1 this is the resume label. For kind 0 it holds the value that saved reads back on
     * the label-1 resume, and it is written back before the wait.
     */
    var step: Int = 0
    val kind: Int
    /**
     * For kind 0 this is the resume label: 0 at start, 1 after the scroll, 2 after the wait. For
     * kind 1 it is the index handed to the first constructor.
     */
    var indexOrStep: Int = 0
    val listState: z_2?

    constructor(index: Int, listState: z_2?, completion: c_2?) : super(2, completion) {
        kind = 1
        indexOrStep = index
        this.listState = listState
    }

    constructor(listState: z_2?, completion: c_2?) : super(2, completion) {
        kind = 0
        this.listState = listState
    }

    /**
     * Copies only the fields that kind uses, so the new instance starts at label 0.
     */
    override fun create(value: Any?, completion: c_2): c_2 {
        return when (kind) {
            0 -> DelayedRefreshCoroutine(listState, completion)
            else -> DelayedRefreshCoroutine(indexOrStep, listState, completion)
        }
    }

    override fun invoke(scopeArg: Any?, completionArg: Any?): Any? {
        val completion = completionArg as c_2
        return when (kind) {
            0 -> (create(scopeArg, completion) as DelayedRefreshCoroutine).invokeSuspend(Unit)
            else -> (create(scopeArg, completion) as DelayedRefreshCoroutine).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        var saved = 0
        val target = listState
        val unit = Unit
        when (kind) {
            0 -> {
                // Scroll to the top, then wait 300 ms
                val suspended = ne.a_2.COROUTINE_SUSPENDED
                val label = indexOrStep
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            // Any other label means the routine was resumed without first being
                            // started through invoke.
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        tl.c_2.T(result)
                        return unit
                    }
                    saved = step
                    tl.c_2.T(result)
                } else {
                    tl.c_2.T(result)
                    // A null listState skips the scroll and goes straight to the wait with saved
                    // still 0.
                    if (target != null) {
                        step = 0
                        // Label 1 is stored before calling c, so if c suspends, the next resume
                        // takes the label-1 path and continues to the wait.
                        indexOrStep = 1
                        val scroll = v_2(target, 0, 0, null)
                        val scrolled = target.c(c1_2.Default, scroll, this)
                        if (scrolled === suspended) {
                            return suspended
                        }
                    }
                }
                step = saved
                indexOrStep = 2
                // Label 2 is stored before the call, so a suspended wait resumes into the label-2
                // branch and returns Unit. A non-suspending call returns Unit at once.
                if (f0_2.n(300L, this) !== suspended) {
                    return unit
                }
                return suspended
            }
            else -> {
                // Scroll to the item after the stored index
                val suspended = ne.a_2.COROUTINE_SUSPENDED
                val label = step
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    tl.c_2.T(result)
                } else {
                    tl.c_2.T(result)
                    val index = indexOrStep
                    // An index of 0 or less skips scrolling and returns Unit. next only turns
                    // negative on overflow: Int.MAX_VALUE gives Int.MIN_VALUE, so clamped falls
                    // back to saved, which is 0. An index of 3 scrolls to 4.
                    if (index > 0) {
                        val next = index + 1
                        val clamped = if (next >= 0) next else saved
                        step = 1
                        // listState must be non-null whenever the index is above 0, because !!
                        // throws here otherwise.
                        val list = target!!
                        val scroll = v_2(list, clamped, -10, null)
                        val scrolled = list.c(c1_2.Default, scroll, this)
                        if (scrolled === suspended) {
                            return suspended
                        }
                    }
                }
                return unit
            }
        }
    }
}
