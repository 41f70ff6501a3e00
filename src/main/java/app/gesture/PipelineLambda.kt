/*
 * Runs one of ten suspend bodies, chosen by caseIndex, each as a resumable state machine inside
 * one class. A constructor captures up to three values in firstArg, secondArg and value. create
 * copies those captures into a fresh instance for each call, and invoke starts that copy at once.
 * invokeSuspend dispatches on caseIndex and then on label, the point to resume at. Label 0 is the
 * first entry, and each suspension sets the next label before the awaited call. Resuming at a
 * label that the case does not know throws IllegalStateException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.gesture

import com.google.android.gms.internal.measurement.a4_2
import app.bootstrap.Coroutines
import app.bootstrap.DefaultContext
import app.bootstrap.Scope
import app.bootstrap.Task
import hi.Collector
import hi.Stream
import t1.Offset
import app.config3.BlockHeader
import app.config3.BlockIdle
import app.config3.BlockResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Arity 2 matches invoke, which receives the call's receiver and then the continuation.
 */
class PipelineLambda
    (arg1: Any?, arg2: Any?, completion: Continuation<Any?>?, val caseIndex: Int) :
    SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    // Captured values; which of them are used depends on caseIndex
    val firstArg: Any?

    var secondArg: Any?

    // Coroutine state
    @kotlin.jvm.JvmField
    var label: Int
    // Holds the receiver passed to create in most cases, or the extra capture in cases 2, 5 and 6;
    // cases 3, 4 and 7 also use it to keep a local across a suspension.
    @kotlin.jvm.JvmField
    var value: Any? = null

    init {
        // Label 0 marks a body that has not run yet.
        this.label = 0
        // arg1 lands in secondArg and arg2 in firstArg; every secondary constructor and every
        // branch of create passes its captures in this crossed order, so swapping them here would
        // break the casts in invokeSuspend.
        this.secondArg = arg1
        this.firstArg = arg2
    }

    // Case 4: the client goes to firstArg and secondArg starts null; the body later uses secondArg
    // to hold a pending Throwable.
    constructor(client: a4_2, completion: Continuation<Any?>?) :
        this(null, client, completion, 4)

    // Case 3: the job goes to secondArg and the block goes to firstArg.
    constructor(job: Task, block: Function2<Any?, Any?, Any?>, completion: Continuation<Any?>?) :
        this(job, block, completion, 3)

    // Used by cases 5 and 6, whose third capture is kept in value instead of a receiver.
    constructor(capturedValue: Any?, arg1: Any?, arg2: Any?, completion: Continuation<Any?>?, caseIndex: Int) :
        this(arg1, arg2, completion, caseIndex) {
        this.value = capturedValue
    }

    // Case 1: the block goes to secondArg and the holder goes to firstArg.
    constructor(holder: ScopeHolder, block: Function2<Any?, Any?, Any?>, completion: Continuation<Any?>?) :
        this(block, holder, completion, 1)

    // Case 2: the receiver goes to secondArg, the drag start to firstArg and the three-argument
    // action to value, so this case ignores any receiver passed to create.
    constructor(
        action: Function3<Any?, Any?, Any?, Any?>,
        receiver: DragReceiver,
        start: h2.DragStart,
        completion: Continuation<Any?>?
    ) : this(receiver, start, completion, 2) {
        this.value = action
    }

    // Returns a new instance at label 0 for every call, so one captured lambda can run several
    // times without sharing progress; p is the call's receiver.
    override fun create(p: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        when (caseIndex) {
            0 -> {
                val lambda =
                    PipelineLambda(secondArg, firstArg, continuation, 0)
                // The body reads this receiver back as the NestedScope.
                lambda.value = p
                return lambda
            }

            1 -> {
                val lambda =
                    PipelineLambda(firstArg as ScopeHolder, secondArg as Function2<Any?, Any?, Any?>, continuation)
                lambda.value = p
                return lambda
            }

            // Cases 2, 5 and 6 copy value as a capture and drop p.
            2 -> {
                return PipelineLambda(
                    this.value as Function3<Any?, Any?, Any?, Any?>,
                    this.secondArg as DragReceiver,
                    this.firstArg as h2.DragStart,
                    continuation
                )
            }

            3 -> {
                val lambda = PipelineLambda(
                    secondArg as Task,
                    firstArg as Function2<Any?, Any?, Any?>,
                    continuation
                )
                lambda.value = p
                return lambda
            }

            4 -> {
                val lambda =
                    PipelineLambda(firstArg as a4_2, continuation)
                lambda.value = p
                return lambda
            }

            5 -> {
                return PipelineLambda(
                    value, secondArg, firstArg, continuation, 5
                )
            }

            6 -> {
                return PipelineLambda(
                    value, secondArg, firstArg, continuation, 6
                )
            }

            7 -> {
                val lambda = PipelineLambda(
                    secondArg,
                    firstArg,
                    continuation,
                    7
                )
                lambda.value = p
                return lambda
            }

            8 -> {
                val lambda =
                    PipelineLambda(secondArg, firstArg, continuation, 8)
                lambda.value = p
                return lambda
            }

            else -> {
                val lambda =
                    PipelineLambda(secondArg, firstArg, continuation, 9)
                lambda.value = p
                return lambda
            }
        }
    }

    // Passes the receiver and continuation to create and runs the copy immediately; the return is
    // either the body's result or COROUTINE_SUSPENDED.
    override operator fun invoke(o: Any?, o1: Any?): Any? {
        return (create(o, o1 as Continuation<*>) as PipelineLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (caseIndex) {
            0 -> {
                when (label) {
                    0 -> {
                        // Rethrows a failure handed in before the body starts; each case repeats
                        // this check on every resumption.
                        result.getOrThrow()
                        val currentItem = value as NestedScope
                        val content = secondArg as ScopedAction
                        val receiver = firstArg as ScopeHolder
                        // The label is set before the call, so that if the call suspends, the
                        // resumption enters branch 1 and only checks the result.
                        label = 1
                        if (content.invoke(io.ktor.server.http.content.e(29, currentItem, receiver), this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            1 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val controller = value as OuterScope
                        val nodeInterface = firstArg as ScopeHolder
                        // outerScope is assigned before the block is invoked on nestedScope, so
                        // the holder already carries this call's receiver when the block starts.
                        nodeInterface.outerScope = controller
                        val layoutParams = secondArg as Function2<Any?, Any?, Any?>
                        val nested = nodeInterface.nestedScope
                        label = 1
                        if (layoutParams.invoke(nested, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            2 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val action = value as Function3<Any?, Any?, Any?, Any?>
                        val m = secondArg as DragReceiver
                        val pointer = (firstArg as h2.DragStart).position
                        // The drag start position is wrapped as an Offset because the action takes
                        // untyped arguments.
                        val o2 = Offset(pointer)
                        label = 1
                        if (action.invoke(m, o2, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            3 -> {
                val currentItem: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        currentItem = value as Scope
                        val job = secondArg as Task
                        // The scope is stored back into value so that it survives the suspension
                        // at job.await and can be read again in branch 1.
                        value = currentItem
                        label = 1
                        // Wait for the job before running the block
                        if (job.await(this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        currentItem = value as Scope
                        result.getOrThrow()
                    }
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val currentState = firstArg as Function2<Any?, Any?, Any?>
                // value is cleared before the last call, which moves to label 2 so that a
                // resumption returns Unit directly.
                value = null
                label = 2
                if (currentState.invoke(currentItem, this) === suspended) {
                    return suspended
                }
                return Unit
            }

            4 -> {
                // Emits a header, the fetched result and a closing idle header to the collector,
                // in that order. Without a failure the labels run 0, 1, 2, 3, then finalLabel is 4
                // and the idle header is emitted. After a caught Exception the label becomes 5 and
                // finalLabel becomes 6. In both cases the next resumption returns Unit.
                val iterator = firstArg as a4_2
                val originalHandle = value as Collector
                val idle = BlockIdle.instance
                when (label) {
                    0 -> result.getOrThrow()
                    // These labels defer the result check to the try blocks below, so a failure
                    // delivered on resumption reaches the handlers there.
                    1, 2, 3, 5 -> {}
                    4, 6 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    7 -> {
                        // The Throwable saved before the idle emission at label 7 is thrown again
                        // once that emission resumes.
                        val error = secondArg as Throwable
                        result.getOrThrow()
                        throw error
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Label used for the closing emission once the work or the error report is done
                val finalLabel = try {
                    // Resuming after the error emission; a failure here escapes to the outer
                    // Throwable handler.
                    if (label == 5) {
                        result.getOrThrow()
                        6
                    } else {
                        try {
                            var fetched: Any? = null
                            when (label) {
                                0 -> {
                                    // Report the starting state
                                    value = originalHandle
                                    label = 1
                                    if (originalHandle.emit(BlockHeader(iterator.u()), this) === suspended) {
                                        return suspended
                                    }
                                }
                                // Resuming after K supplies the fetched value.
                                2 -> fetched = result.getOrThrow()
                                else -> result.getOrThrow()
                            }
                            if (label == 1) {
                                value = originalHandle
                                label = 2
                                fetched = iterator.K(this)
                                if (fetched === suspended) {
                                    return suspended
                                }
                            }
                            if (label == 2) {
                                // Report the result
                                value = originalHandle
                                // secondArg is cleared at each emission, so only label 7 finds a
                                // Throwable there.
                                secondArg = null
                                label = 3
                                if (originalHandle.emit(BlockResult(fetched, null), this) === suspended) {
                                    return suspended
                                }
                            }
                            4
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Report the error
                            val failure = app.net.status.BlockErrors.toBlockType(e)
                            value = originalHandle
                            secondArg = null
                            label = 5
                            if (originalHandle.emit(failure, this) === suspended) {
                                return suspended
                            }
                            6
                        }
                    }
                } catch (e: Throwable) {
                    value = originalHandle
                    secondArg = e
                    label = 7
                    if (originalHandle.emit(BlockHeader(idle), this) !== suspended) {
                        throw e
                    }
                    return suspended
                }
                // Always finish with the idle state
                value = originalHandle
                secondArg = null
                // finalLabel 4 or 6 makes the next resumption return Unit.
                label = finalLabel
                if (originalHandle.emit(BlockHeader(idle), this) === suspended) {
                    return suspended
                }
                return Unit
            }

            5 -> {
                val indexState = firstArg as z0.ValueScope
                val listener = secondArg as Stream
                val focusNode = value as CoroutineContext
                // Label 1 marks direct collection and label 2 marks collection inside the given
                // context; both end with the same result check on resumption.
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Collect directly when no context is given
                        if (focusNode == EmptyCoroutineContext) {
                            val subscription = app.lifecycle2.StateCollector(indexState, 0)
                            label = 1
                            if (listener.collect(subscription, this) === suspended) {
                                return suspended
                            }
                        } else {
                            // Otherwise collect inside the given context
                            val setup = app.lifecycle2.ContextCollect(listener, indexState, null, 0)
                            label = 2
                            if (Coroutines.withContext(focusNode, setup, this) === suspended) {
                                return suspended
                            }
                        }
                    }
                    1, 2 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            6 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val searchResult = value as app.voice.SearchResult
                        val musicList = secondArg as List<*>
                        // The batch is read from the engine when the body runs, not when the
                        // lambda was built.
                        val batch = (firstArg as app.audio.Engine).batch
                        val setup = app.voice.ResultTask(musicList, searchResult, batch, null)
                        label = 1
                        // The task runs on DefaultContext.instance, and this body waits for it to
                        // finish.
                        if (Coroutines.withContext(DefaultContext.instance, setup, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            7 -> {
                val currentItem = value as Scope
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val action = secondArg as app.device2.Ticker
                        action.setActive(true)
                        // If the scope is already inactive, the ticker stays active and the body
                        // ends without any check.
                        if (!Coroutines.isActive(currentItem)) {
                            return Unit
                        }
                        // The scope is saved in value so that the loop reads the same scope after
                        // each delay.
                        value = currentItem
                        label = 1
                        if (Coroutines.delay(50L, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Every 50 ms, apply the time check to the list while the scope is active
                while (true) {
                    // The first check runs only after the first 50 ms delay, and each check uses
                    // the wall-clock time taken just before it.
                    val currentTime = System.currentTimeMillis()
                    je.q_2.P0(firstArg as l1.EntryList, app.dispatch4.TimeCheck(currentTime, 8))
                    if (!Coroutines.isActive(currentItem)) {
                        break
                    }
                    value = currentItem
                    label = 1
                    if (Coroutines.delay(50L, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            8 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val currentItem = value as Scope
                        val context = secondArg as z0.ScopedContent
                        val receiver = firstArg as app.adapter.ContentReceiver
                        label = 1
                        // The call never completes normally, so the lambda stays suspended
                        context.invoke(currentItem, receiver, this)
                        return suspended
                    }
                    // Reached only if the caller resumes this continuation; the result is checked
                    // and the body ends.
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            else -> {
                // Works like case 5, but the stream is in firstArg, the context is in secondArg
                // and the state comes from value, the receiver given to create.
                val flow = firstArg as Stream
                val context = secondArg as CoroutineContext
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val indexState = value as z0.ValueScope
                        // Collect directly when no context is given
                        if (context == EmptyCoroutineContext) {
                            val handler = app.lifecycle2.StateCollector(indexState, 2)
                            label = 1
                            if (flow.collect(handler, this) === suspended) {
                                return suspended
                            }
                        } else {
                            // Otherwise collect inside the given context
                            val setup = app.lifecycle2.ContextCollect(flow, indexState, null, 1)
                            label = 2
                            if (Coroutines.withContext(context, setup, this) === suspended) {
                                return suspended
                            }
                        }
                    }
                    1, 2 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
        }
    }
}
