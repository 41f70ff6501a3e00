/*
 * Runs six coroutine bodies that emit press interactions, classify text, submit a menu request and
 * animate a scroll, each as a hand-driven state machine. A task is built through one of the
 * constructors, copied by create when launched with a completion, and started by invoke.
 * invokeSuspend then sends control to the body for its kind. Each body keeps what it needs after a
 * suspension in result and sets label to the next resume point before it suspends. On resuming, it
 * rethrows any failure through getOrThrow before going on.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.network2

import android.view.textclassifier.TextClassifier
import androidx.compose.animation.core.animate
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import app.clickable.TargetHolder
import app.clickable.tapIndicationDelay
import app.compose2.ComposeLambda2
import app.compose2.MenuRequest
import app.gesture.ComposableSlot
import app.menu.TextClassifierHolder
import app.scroll.FloatHolder
import app.textclassifier.ClassificationTask
import app.textclassifier.SourceWrapper
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * Several coroutine bodies sharing one class; [kind] selects the body and [label] the resume point.
 */
class HorizontalScrollSuspendTask private constructor(
    val kind: Int,
    val holder: Any?,
    val source: Any?,
    val offset: Long,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Resume point of the current body. 0 means not started, and any value a body does not handle
     * throws IllegalStateException.
     */
    var label = 0
    /**
     * Holds a value that must outlive a suspension, such as a press or a state. For kind 1 it
     * holds the controller. For kinds 2 and 5 it holds the receiver given to create, which those
     * bodies read as the classifier or the scroll scope.
     */
    var result: Any? = null

    /**
     * Kind 2: the wrapper and the text go in holder and source; the classifier arrives later as
     * the receiver in create.
     */
    constructor(offset: Long, text: CharSequence, completion: Continuation<Any?>?, sourceWrapper: SourceWrapper) :
        this(2, sourceWrapper, text, offset, completion)

    /**
     * General form for kinds 0, 3, 4 and 5, with the caller choosing the kind.
     */
    constructor(holder: Any?, offset: Long, source: Any?, completion: Continuation<Any?>?, kind: Int) :
        this(kind, holder, source, offset, completion)

    constructor(
        controller: ComposeLambda2,
        offset: Long,
        classifierHolder: TextClassifierHolder,
        request: MenuRequest,
        completion: Continuation<Any?>?
    ) : this(1, classifierHolder, request, offset, completion) {
        // The controller goes here because holder and source already carry the classifier holder
        // and the request.
        result = controller
    }

    /**
     * Copies the task with label 0 for a fresh run. Only kinds 2 and 5 also keep the receiver
     * value, since their bodies need it.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (kind) {
            0 -> HorizontalScrollSuspendTask(holder, offset, source, continuation, 0)
            1 -> HorizontalScrollSuspendTask(
                result as ComposeLambda2,
                offset,
                holder as TextClassifierHolder,
                source as MenuRequest,
                continuation
            )
            2 -> HorizontalScrollSuspendTask(offset, source as CharSequence, continuation, holder as SourceWrapper)
                .also { it.result = value }
            3 -> HorizontalScrollSuspendTask(holder, offset, source, continuation, 3)
            4 -> HorizontalScrollSuspendTask(holder, offset, source, continuation, 4)
            else -> HorizontalScrollSuspendTask(holder, offset, source, continuation, 5)
                .also { it.result = value }
        }
    }

    /**
     * Called as a two-argument function: makes a copy bound to completion and runs it until it
     * first suspends or finishes.
     */
    override fun invoke(receiver: Any?, completion: Any?): Any? {
        return (create(receiver, completion as Continuation<*>) as HorizontalScrollSuspendTask)
            .invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(value: Result<Any?>): Any? {
        return when (kind) {
            0 -> invokeSuspend0(value)
            1 -> invokeSuspend1(value)
            2 -> invokeSuspend2(value)
            3 -> invokeSuspend3(value)
            4 -> invokeSuspend4(value)
            else -> invokeSuspend5(value)
        }
    }

    /**
     * Kind 0: cancels any press held in the state, then emits a new press at offset and stores it.
     * For example, with press P stored and a source present, it emits Cancel(P), clears the state,
     * emits Press(offset), and then stores that press.
     */
    private fun invokeSuspend0(value: Result<Any?>): Any? {
        val src = source as MutableInteractionSource?
        val holderState = holder as MutableState<PressInteraction.Press?>
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                value.getOrThrow()
                val current = holderState.value
                if (current != null) {
                    val wrapped = PressInteraction.Cancel(current)
                    if (src != null) {
                        // The state is kept in result so the resume at label 1 clears the same
                        // one.
                        result = holderState
                        label = 1
                        if (suspend { src.emit(wrapped) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                            return suspended
                        }
                    }
                    // Reached when the cancel emission did not suspend, or when there is no
                    // source; in the second case no cancel is emitted at all.
                    holderState.value = null
                }
            }
            1 -> {
                value.getOrThrow()
                (result as MutableState<PressInteraction.Press?>).value = null
            }
            2 -> {
                value.getOrThrow()
                // Resume after the press emission: the press saved before suspending is stored.
                holderState.value = result as PressInteraction.Press
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // The Long offset is the packed form of an Offset, rebuilt here.
        val press = PressInteraction.Press(Offset(offset))
        if (src != null) {
            result = press
            label = 2
            if (suspend { src.emit(press) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                return suspended
            }
        }
        holderState.value = press
        return Unit
    }

    /**
     * Kind 1: if the controller has a pending task, first runs a ClassificationTask for its owner
     * with this task as completion. It then submits the request to the classifier holder.
     */
    private fun invokeSuspend1(value: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val unit = Unit
        when (label) {
            0 -> {
                value.getOrThrow()
                val classifier = (result as ComposeLambda2).pendingTask
                if (classifier != null) {
                    label = 1
                    // With this task as completion, the body resumes here at label 1 once that
                    // task finishes.
                    if (ClassificationTask(classifier.owner, this, 0).invokeSuspend(Result.success(unit)) === suspended) {
                        return suspended
                    }
                }
            }
            1 -> value.getOrThrow()
            2 -> {
                value.getOrThrow()
                return unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Both the path with no pending task and the resume at label 1 fall through to this
        // submission.
        val target = holder as TextClassifierHolder
        val src = source as MenuRequest
        label = 2
        if (suspend { target.submit(src) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
            return suspended
        }
        return unit
    }

    /**
     * Kind 2: makes one classifyText call for the text at offset, using the classifier held in
     * result, and finishes after it.
     */
    private fun invokeSuspend2(value: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                value.getOrThrow()
                val classifier = result as TextClassifier
                val holderSource = holder as SourceWrapper
                val text = source as CharSequence
                label = 1
                if (suspend { SourceWrapper.classifyText(holderSource, text, offset, classifier) }
                        .startCoroutineUninterceptedOrReturn(this) === suspended
                ) {
                    return suspended
                }
            }
            1 -> value.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    /**
     * Kind 3: waits tapIndicationDelay when the holder asks for a delayed press, then emits a
     * press at offset and records it as the holder's press interaction.
     */
    private fun invokeSuspend3(value: Result<Any?>): Any? {
        val owner = holder as TargetHolder
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                value.getOrThrow()
                if (owner.delayPressInteraction()) {
                    label = 1
                    if (suspend { delay(tapIndicationDelay) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                }
            }
            1 -> value.getOrThrow()
            2 -> {
                value.getOrThrow()
                // Resume after the emission: the press kept in result is recorded.
                owner.pressInteraction = result as PressInteraction.Press
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Reached directly when no delay is needed, or after the delay resumes at label 1.
        val state = PressInteraction.Press(Offset(offset))
        val trigger = source as MutableInteractionSource
        result = state
        label = 2
        if (suspend { trigger.emit(state) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
            return suspended
        }
        owner.pressInteraction = state
        return Unit
    }

    /**
     * Kind 4: waits for the Job in holder to finish, then emits a press at offset followed by its
     * release. The release is kept in result across the first emission so the resume at label 2
     * can emit it.
     */
    private fun invokeSuspend4(value: Result<Any?>): Any? {
        val trigger = source as MutableInteractionSource
        val suspended = COROUTINE_SUSPENDED
        // pending starts as null on every call. Only the resume at label 2 restores it, so labels
        // 0 and 1 build a fresh press and release pair.
        var pending: PressInteraction.Release? = null
        when (label) {
            0 -> {
                value.getOrThrow()
                val h = holder as Job
                label = 1
                if (suspend { h.join() }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                    return suspended
                }
            }
            1 -> value.getOrThrow()
            2 -> {
                value.getOrThrow()
                pending = result as PressInteraction.Release
            }
            3 -> {
                value.getOrThrow()
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        if (pending == null) {
            val n = PressInteraction.Press(Offset(offset))
            pending = PressInteraction.Release(n)
            result = pending
            label = 2
            if (suspend { trigger.emit(n) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                return suspended
            }
        }
        val q: PressInteraction.Release = pending
        // Cleared before the last emission, since nothing is read from it after label 3.
        result = null
        label = 3
        if (suspend { trigger.emit(q) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
            return suspended
        }
        return Unit
    }

    /**
     * Kind 5: animates from 0 to the float the holder derives from offset. It runs inside the
     * scroll scope held in result, with a ComposableSlot built from the FloatRef, holder and scope
     * as the animation block.
     */
    private fun invokeSuspend5(value: Result<Any?>): Any? {
        val h = holder as FloatHolder
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                value.getOrThrow()
                val q = result as ScrollScope
                val g = h.offsetToFloat(offset)
                val s = source as Ref.FloatRef
                val s2 = ComposableSlot(s, h, q, 10)
                label = 1
                if (suspend { animate(0.0f, g, block = s2) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                    return suspended
                }
            }
            1 -> value.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
