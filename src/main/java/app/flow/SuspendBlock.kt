/*
 * Runs one of thirty coroutine bodies from a single resumable class, chosen by kind. Each body is
 * a state machine: it keeps its resume point in state and keeps in the first, second and third
 * slots whatever must outlive a suspension. A caller builds an instance through a constructor,
 * then invoke calls create to get a fresh copy bound to the receiver and completion, and runs
 * invokeSuspend with Unit. Each body sets state before a suspending call and returns
 * COROUTINE_SUSPENDED when that call suspends; the next resume re-enters invokeSuspend at the
 * stored state, checking the passed result for failure first. Kinds 22 to 28 are delegated to
 * private helpers.
 */
package app.flow

import adservices.AttributionApi
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.InputEvent
import androidx.work.Worker
import anim.AnimationTarget
import anim.TransitionModel
import anim.TransitionObservers
import anim.TransitionState
import async.Builders
import async.Completable
import async.DispatcherRegistry
import async.Disposable
import async.JobKey
import async.LambdaBlock
import async.PendingValue
import async.Scope
import async.SuspendedCall
import bounds.RectSupplier
import bridge.SeekableState
import channel.BufferedCursor
import channel.ChannelBuffer
import channel.ClosedResult
import channel.ClosedSendError
import channel.Cursor
import channel.FailedResult
import channel.Producer
import channel.ProducingScope
import channel.Receiving
import channel.SendSide
import cleanup.UnregisterAction
import collect.ForwardingCollector
import collect.StateReader
import collection.CollectionSizes
import collection.ListCopies
import collectors.CloseAction
import collectors.ValueCollector
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.q6_2
import consume.ChannelCleanup
import context.EmptyContext
import context.ExecutionContext
import context.Resumable
import continuation.LambdaContinuation
import controllers.ConstraintController
import core.LazyValue
import core.Outcome
import core.UnitResult
import counter.ActorState
import datastore.ClosedState
import datastore.CompletionLambda
import datastore.DataState
import datastore.FailedState
import datastore.FileStore
import datastore.ReadingState
import datastore.StoreLambda
import datastore.StoreState
import datastore.UninitializedState
import datastore.UpdateMessage
import events.EventBus
import flow.AbortingSink
import flow.BlockStream
import flow.CompletionStream
import flow.Sink
import flow.StateStream
import flow.StepLambda
import flow.Stream
import flow.Streams
import flow.TransformStream
import flow.WrappedStream
import flowops.CombinedStream
import flowops.TaskLambda
import foreground.ForegroundTags
import foreground.ForegroundUpdater
import function.Callable0
import function.Callable2
import future.ResultSetter
import futures.FutureBuilder
import geometry.Bounds
import gesture.PressNode
import handler.PressHandler
import image.DefaultLoader
import imagereq.ErrorResult
import imagereq.ImageResult
import imagereq.SuccessResult
import intercept.Interception
import interaction.InteractionEvent
import interaction.InteractionSink
import interaction.InteractionUpdate
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicInteger
import lambdas.LaunchLambda
import layout.Coordinates
import loading.ValueSource
import lookup.ContextElements
import mutation.MutateBlock
import mutation.MutatePriority
import nav.Entry
import netconstraint.ConstraintListener
import netconstraint.ConstraintsMet
import netconstraint.ConstraintsNotMet
import netconstraint.IndividualCallback
import netconstraint.NetworkController
import netconstraint.NetworkTags
import netconstraint.SharedNetworkCallback
import painter.AsyncPainter
import painter.ErrorState
import painter.PainterSnapshot
import painter.PainterState
import painter.Painters
import painter.SuccessState
import pipeline.Binding
import pipeline.Endpoint
import pipeline.Session
import platform.SnapshotFlag
import requests.ExecutorLambda
import result.Results
import runtime.FloatValue
import runtime.IntValue
import runtime.LongValue
import runtime.MutableValue
import runtime.ProduceScope
import runtime.SnapshotFlows
import runtime.ValueState
import scheduler.BackgroundDispatcher
import scroll.DragScope
import scroll.ScrollResponder
import scroll.ScrollableState
import scroll.ViewRequest
import search.QueryController
import section.SectionLambda
import sections.SectionEvent
import sections.SectionSelected
import session.Callback
import session.SessionModel
import shared.ConstraintTracker
import shared.ValueLambda
import snapshot.ReadObserver
import snapshot.Snapshots
import source.SourceReader
import spec.JobSpec
import state.States
import store.Refresher
import streams.ChannelStream
import streams.Fusing
import suspension.SuspendMarker
import sync.Lock
import sync.MutexLock
import text.StringSearch
import threading.MainThreadExecutor
import toast.ToastData
import viewmodel.SectionViewModel
import work.Constraints
import work.Logger
import work.StartWork
import workrunner.WorkRunning
import workrunner.WorkerWrapper

/**
 * Several coroutine bodies sharing one class: [kind] picks the body, [state] is the point to resume at,
 * and [first], [second] and [third] hold the values the body works on.
 */
class SuspendBlock : LambdaContinuation, Callable2 {
    /**
     * Resume point: 0 means the body has not started, and each other value names the suspending
     * call the body was waiting on. A value that a body does not expect makes it throw
     * IllegalStateException, so a body must set this before each suspending call it makes and
     * never reuse a number for two different calls.
     */
    var state: Int = 0
    /**
     * Picks the body that create, invoke and invokeSuspend run. It is fixed at construction and
     * copied into every instance that create makes. Values above 28 fall to the else branches,
     * which are the kind-29 body.
     */
    val kind: Int
    /**
     * Second working slot. Several bodies overwrite it before suspending so that a value computed
     * at state 0 can be read back on resume, and kind 6 clears it to null once it no longer needs
     * it; the first slot is used the same way.
     */
    var second: Any? = null
    /**
     * Third working slot, set only by the constructors. Most bodies keep here the object they act
     * on, such as a lock owner, a store, a handler or a block to run.
     */
    val third: Any?
    var first: Any? = null

    /**
     * Builds a kind-24 body that runs block and completes deferred with its outcome; first, the
     * receiver, is filled in later by create.
     */
    constructor(deferred: Completable?, block: Callable2?, completion: Resumable?) : super(2, completion) {
        kind = 24
        second = deferred
        third = block as LambdaContinuation?
    }

    /**
     * Kind 22: registers read observation on the transition, takes its mutex, copies the target
     * state into the current state, and resumes any waiting continuation with that target state.
     * The unlock sits in finally, so a resume of the pending continuation that throws still
     * releases the mutex. The pending continuation is set to null after it is resumed, so a later
     * run does not resume the same continuation again.
     */
    private fun publishTargetState(result: Any?): Any? {
        var source = third as SeekableState
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val current = state
        val lock: Lock
        if (current != 0) {
            if (current != 1) {
                // Any state other than 0 or 1 means the body was resumed without having been
                // started, and it fails at once.
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            source = second as SeekableState
            lock = first as MutexLock
            Results.throwIfFailure(result)
        } else {
            Results.throwIfFailure(result)
            val transition = source as TransitionState
            ((TransitionObservers.observer as LazyValue).getValue() as ReadObserver)
                .observeReads(transition, TransitionObservers.onCommit, transition.readBlock)
            val mutex = transition.mutex
            // The mutex and the source are stored before lock is called: if lock suspends, the
            // locals are lost, and the resume at state 1 reads both back from first and second.
            first = mutex
            second = source
            state = 1
            if (mutex.lock(this) === suspended) {
                return suspended
            }
            lock = mutex
        }
        try {
            (source as TransitionState).currentState = (source as TransitionState).targetState.getValue()
            // The continuation is resumed with the same target value that was just copied into
            // currentState, so the waiter sees the value that was published.
            val pending = (source as TransitionState).pendingResume
            if (pending != null) {
                pending.resumeWith((source as TransitionState).targetState.getValue())
            }
            (source as TransitionState).pendingResume = null
        } finally {
            lock.unlock(null)
        }
        return UnitResult.VALUE
    }

    /**
     * Kind 23: awaits source.load and writes the loaded value to field n of the object held in
     * second. The failure check runs before the write, so a failed load leaves that field
     * untouched.
     */
    private fun loadIntoRef(result: Any?): Any? {
        var value = result
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val current = state
        val ref: kotlin.jvm.internal.b0_2
        if (current != 0) {
            if (current != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ref = first as kotlin.jvm.internal.b0_2
            Results.throwIfFailure(value)
        } else {
            Results.throwIfFailure(value)
            ref = second as kotlin.jvm.internal.b0_2
            val source = third as ValueSource
            // The target object is copied into first before load is called, because a suspended
            // load resumes at state 1 and must find the object again there; the resumed value then
            // arrives as result.
            first = ref
            state = 1
            val loaded = source.load(this)
            if (loaded === suspended) {
                return suspended
            }
            value = loaded
        }
        ref.n = value
        return UnitResult.VALUE
    }

    /**
     * Kind 24: runs the block from third with the receiver in first, then completes the deferred
     * from second with the block's value or failure. A throwable from the block is turned into a
     * failure result instead of escaping, whether it is thrown directly or delivered on resume, so
     * the deferred is completed in both cases.
     */
    private fun completeDeferred(result: Any?): Any? {
        var value = result
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val current = state
        val target: PendingValue?
        if (current == 0) {
            Results.throwIfFailure(value)
            val scope = first as Scope?
            val deferred = second as Completable?
            val block = third as LambdaContinuation
            try {
                // first is overwritten with the deferred before the call: the receiver is no
                // longer needed, and the resume at state 1 must find the deferred again.
                first = deferred
                state = 1
                value = (block as Callable2).invoke(scope, this)
                if (value === suspended) {
                    return suspended
                }
            } catch (error: Throwable) {
                value = Results.failureOf(error)
            }
            target = deferred
        } else {
            if (current != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            target = first as PendingValue?
            try {
                // On resume, a failure delivered by the block is caught and wrapped here, so it
                // reaches completeWithError instead of propagating.
                Results.throwIfFailure(value)
            } catch (error: Throwable) {
                value = Results.failureOf(error)
            }
        }
        // The body's outcome, value or failure, completes the deferred.
        val error = Outcome.exceptionOf(value)
        val deferred = target as Completable
        // Outcome.exceptionOf returns null for a plain value, so complete gets the value itself; a
        // wrapped failure is unpacked and passed to completeWithError.
        if (error == null) {
            deferred.complete(value)
        } else {
            deferred.completeWithError(error)
        }
        return UnitResult.VALUE
    }

    /**
     * Kind 25: turns snapshot reads of the state in second into a flow and collects that flow with
     * a collector built from the animation target in third and the receiver scope. Nothing is
     * saved before the collect, because after it returns the body only finishes with Unit.
     */
    private fun collectSnapshotValues(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val current = state
        if (current != 0) {
            if (current != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            Results.throwIfFailure(result)
        } else {
            Results.throwIfFailure(result)
            val scope = first as Scope?
            val source = second as ValueState?
            val values = SnapshotFlows.flowOf(StateReader(source, 2))
            val collector = ValueCollector(8, third as AnimationTarget?, scope)
            state = 1
            if (values.collect(collector, this) === suspended) {
                return suspended
            }
        }
        return UnitResult.VALUE
    }

    /**
     * Kind 26: emits the interaction event to the sink and disposes the handle in third
     * afterwards. The dispose runs only after the emit has finished, either directly or on resume
     * at state 1. If the emit fails, the failure is rethrown before the dispose is reached. A null
     * handle is skipped.
     */
    private fun emitEventAndDispose(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val current = state
        if (current != 0) {
            if (current != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            Results.throwIfFailure(result)
        } else {
            Results.throwIfFailure(result)
            val sink = first as InteractionSink
            val event = second as InteractionEvent?
            state = 1
            if (sink.emit(event, this) === suspended) {
                return suspended
            }
        }
        val handle = third as Disposable?
        if (handle != null) {
            handle.dispose()
        }
        return UnitResult.VALUE
    }

    /**
     * Kind 27: the same emit-then-dispose order as kind 26, except that the value sent to the sink
     * is an interaction update taken from second.
     */
    private fun emitUpdateAndDispose(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val current = state
        if (current != 0) {
            if (current != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            Results.throwIfFailure(result)
        } else {
            Results.throwIfFailure(result)
            val sink = first as InteractionSink
            val update = second as InteractionUpdate?
            state = 1
            if (sink.emit(update, this) === suspended) {
                return suspended
            }
        }
        val handle = third as Disposable?
        if (handle != null) {
            handle.dispose()
        }
        return UnitResult.VALUE
    }

    /**
     * Kind 28: sets the scroll state's inProgress flag to true, runs the block from third with the
     * drag-scope receiver, and sets the flag back to false when the block returns or fails. The
     * flag holder is read from second at each entry, so the start and the resume touch the same
     * state object.
     */
    private fun runWhileInProgress(result: Any?): Any? {
        val inProgress = (second as ScrollableState).inProgress
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val current = state
        var failure: Throwable? = null
        if (current != 0) {
            if (current != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            try {
                Results.throwIfFailure(result)
            } catch (error: Throwable) {
                // A failure delivered on resume is captured rather than thrown here, so the flag
                // is cleared below before it is rethrown.
                failure = error
            }
        } else {
            Results.throwIfFailure(result)
            val scope = first as DragScope?
            inProgress.setValue(true)
            try {
                val block = third as Callable2
                state = 1
                if (block.invoke(scope, this) === suspended) {
                    return suspended
                }
            } catch (error: Throwable) {
                failure = error
            }
        }
        // Both paths clear the flag; the failure path clears it before rethrowing, so a failing
        // block never leaves the state marked as in progress.
        if (failure != null) {
            inProgress.setValue(false)
            throw failure
        }
        inProgress.setValue(false)
        return UnitResult.VALUE
    }

    /**
     * Makes a fresh instance of the same kind at state 0, so each call through invoke starts its
     * body from the beginning instead of reusing this instance's resume point. The value argument
     * is the coroutine receiver: kinds that use a receiver store it in first, except kind 6, which
     * keeps it in second. The other slots are copied from this instance. Kinds 3, 7 and 24 go
     * through their dedicated constructors, which set the kind themselves.
     */
    override fun create(value: Any?, completion: Resumable): Resumable {
        when (kind) {
            0 -> return SuspendBlock(first as BringIntoViewNode?, second as Coordinates?, third as RectSupplier?, completion, 0)
            1 -> return SuspendBlock(first as TransitionState?, second as MutableValue?, third as FloatValue?, completion, 1)
            2 -> return SuspendBlock(third as Refresher?, completion, 2)
            // Kind 3 reads its block from second and its setter from third, matching the slots its
            // constructor fills.
            3 -> {
                val block = SuspendBlock(second as LambdaContinuation? as Callable2?, third as ResultSetter?, completion)
                block.first = value
                return block
            }
            4 -> {
                val block = SuspendBlock(second as DefaultLoader?, third as imagereq.ImageRequest?, completion, 4)
                block.first = value
                return block
            }
            5 -> return SuspendBlock(first as String?, second as SectionViewModel?, third as MutableValue?, completion, 5)
            6 -> {
                val block = SuspendBlock(third as FileStore?, completion, 6)
                block.second = value
                return block
            }
            7 -> {
                val block = SuspendBlock(second as FileStore?, third as LambdaContinuation? as Callable2?, completion)
                block.first = value
                return block
            }
            8 -> return SuspendBlock(first as WorkerWrapper?, second as Worker?, third as ForegroundUpdater?, completion, 8)
            9 -> return SuspendBlock(second as AsyncPainter?, third as PainterSnapshot?, completion, 9)
            10 -> {
                val block = SuspendBlock(second as Sink?, third as ChannelStream?, completion, 10)
                block.first = value
                return block
            }
            11 -> {
                val block = SuspendBlock(second as Endpoint?, third as Binding?, completion, 11)
                block.first = value
                return block
            }
            12 -> return SuspendBlock(first as EventBus?, second as String?, third as MutableValue?, completion, 12)
            13 -> return SuspendBlock(first as QueryController?, second as SectionEvent?, third as MutableValue?, completion, 13)
            14 -> {
                val block = SuspendBlock(second as Constraints?, third as NetworkController?, completion, 14)
                block.first = value
                return block
            }
            15 -> return SuspendBlock(first as ConstraintTracker?, second as JobSpec?, third as ConstraintListener?, completion, 15)
            16 -> return SuspendBlock(first as AttributionApi?, second as Uri?, third as InputEvent?, completion, 16)
            17 -> return SuspendBlock(second as PressNode?, third as PressHandler?, completion, 17)
            18 -> return SuspendBlock(third as ChannelBuffer?, completion, 18)
            19 -> return SuspendBlock(first as IntValue?, second as MutableValue?, third as LongValue?, completion, 19)
            20 -> return SuspendBlock(first as SessionModel?, second as Callback?, third as Callback?, completion, 20)
            21 -> {
                val block = SuspendBlock(second as TransitionModel?, third as MutableValue?, completion, 21)
                block.first = value
                return block
            }
            22 -> return SuspendBlock(third as SeekableState?, completion, 22)
            23 -> return SuspendBlock(second as kotlin.jvm.internal.b0_2?, third as ValueSource?, completion, 23)
            24 -> {
                val block = SuspendBlock(second as Completable?, third as LambdaContinuation? as Callable2?, completion)
                block.first = value
                return block
            }
            25 -> {
                val block = SuspendBlock(second as ValueState?, third as AnimationTarget?, completion, 25)
                block.first = value
                return block
            }
            26 -> return SuspendBlock(first as InteractionSink?, second as InteractionEvent?, third as Disposable?, completion, 26)
            27 -> return SuspendBlock(first as InteractionSink?, second as InteractionUpdate?, third as Disposable?, completion, 27)
            28 -> {
                val block = SuspendBlock(second as ScrollableState?, third as Callable2?, completion, 28)
                block.first = value
                return block
            }
            else -> return SuspendBlock(first as ScrollableState?, second as MutatePriority?, third as Callable2?, completion, 29)
        }
    }

    /**
     * Entry point taking a receiver and a completion. Each branch casts the receiver to the type
     * its body expects, builds a fresh instance through create, and runs it from state 0 with Unit
     * as the first result. Kind 6 expects a sink, kinds 14 and 21 a producing scope, kind 11 a
     * session and kind 28 a drag scope; the rest expect a scope.
     */
    override fun invoke(arg: Any?, completion: Any?): Any? {
        when (kind) {
            0 -> return (create(arg as Scope?, completion as Resumable) as SuspendBlock).invokeSuspend(UnitResult.VALUE)
            1 -> return (create(arg as Scope?, completion as Resumable) as SuspendBlock).invokeSuspend(UnitResult.VALUE)
            2 -> return (create(arg as Scope?, completion as Resumable) as SuspendBlock).invokeSuspend(UnitResult.VALUE)
            3 -> return (create(arg as Scope?, completion as Resumable) as SuspendBlock).invokeSuspend(UnitResult.VALUE)
            4 -> return (create(arg as Scope?, completion as Resumable) as SuspendBlock).invokeSuspend(UnitResult.VALUE)
            5 -> return (create(arg as Scope?, completion as Resumable) as SuspendBlock).invokeSuspend(UnitResult.VALUE)
            6 -> return (create(arg as Sink?, completion as Resumable) as SuspendBlock).invokeSuspend(UnitResult.VALUE)
            7 -> return (create(arg as Scope?, completion as Resumable) as SuspendBlock).invokeSuspend(UnitResult.VALUE)
            8 -> return (create(arg as Scope?, completion as Resumable) as SuspendBlock).invokeSuspend(UnitResult.VALUE)
            9 -> return (create(arg as Scope?, completion as Resumable) as SuspendBlock).invokeSuspend(UnitResult.VALUE)
            10 -> return (create(arg as Scope?, completion as Resumable) as SuspendBlock).invokeSuspend(UnitResult.VALUE)
            11 -> return (create(arg as Session?, completion as Resumable) as SuspendBlock).invokeSuspend(UnitResult.VALUE)
            // Kind 12 reports COROUTINE_SUSPENDED to the caller whatever its body returns, and so
            // does the body itself.
            12 -> {
                (create(arg as Scope?, completion as Resumable) as SuspendBlock).invokeSuspend(UnitResult.VALUE)
                return SuspendMarker.COROUTINE_SUSPENDED
            }
            13 -> return (create(arg as Scope?, completion as Resumable) as SuspendBlock).invokeSuspend(UnitResult.VALUE)
            14 -> return (create(arg as ProducingScope?, completion as Resumable) as SuspendBlock).invokeSuspend(UnitResult.VALUE)
            15 -> return (create(arg as Scope?, completion as Resumable) as SuspendBlock).invokeSuspend(UnitResult.VALUE)
            16 -> return (create(arg as Scope?, completion as Resumable) as SuspendBlock).invokeSuspend(UnitResult.VALUE)
            17 -> return (create(arg as Scope?, completion as Resumable) as SuspendBlock).invokeSuspend(UnitResult.VALUE)
            18 -> return (create(arg as Scope?, completion as Resumable) as SuspendBlock).invokeSuspend(UnitResult.VALUE)
            19 -> return (create(arg as Scope?, completion as Resumable) as SuspendBlock).invokeSuspend(UnitResult.VALUE)
            20 -> return (create(arg as Scope?, completion as Resumable) as SuspendBlock).invokeSuspend(UnitResult.VALUE)
            21 -> return (create(arg as ProduceScope?, completion as Resumable) as SuspendBlock).invokeSuspend(UnitResult.VALUE)
            22 -> return (create(arg as Scope?, completion as Resumable) as SuspendBlock).invokeSuspend(UnitResult.VALUE)
            23 -> return (create(arg as Scope?, completion as Resumable) as SuspendBlock).invokeSuspend(UnitResult.VALUE)
            24 -> return (create(arg as Scope?, completion as Resumable) as SuspendBlock).invokeSuspend(UnitResult.VALUE)
            25 -> return (create(arg as Scope?, completion as Resumable) as SuspendBlock).invokeSuspend(UnitResult.VALUE)
            26 -> return (create(arg as Scope?, completion as Resumable) as SuspendBlock).invokeSuspend(UnitResult.VALUE)
            27 -> return (create(arg as Scope?, completion as Resumable) as SuspendBlock).invokeSuspend(UnitResult.VALUE)
            28 -> return (create(arg as DragScope?, completion as Resumable) as SuspendBlock).invokeSuspend(UnitResult.VALUE)
            else -> return (create(arg as Scope?, completion as Resumable) as SuspendBlock).invokeSuspend(UnitResult.VALUE)
        }
    }

    /**
     * Runs or resumes the body selected by kind. result is the value or failure produced by the
     * last suspending call, or Unit on the first run.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            // Kind 0: if the bounds computed from the node, the coordinates and the rect supplier
            // are known and not visible to the node's scroll responder, it queues a
            // bring-into-view request and waits on that request's call. When the bounds are null
            // or already visible, it returns Unit at once.
            0 -> {
                var done: Any? = UnitResult.VALUE
                val node = first as BringIntoViewNode
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val current = state
                if (current != 0) {
                    if (current != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwIfFailure(result)
                } else {
                    Results.throwIfFailure(result)
                    val responder = node.responder
                    val boundsProvider = BoundsCalculation(node, second as Coordinates?, third as RectSupplier?)
                    // state is set to 1 before anything can suspend, so the only resume path for
                    // this body is the branch that checks the result and returns Unit.
                    state = 1
                    val bounds = boundsProvider.invoke() as Bounds?
                    var outcome: Any?
                    if (bounds != null && !ScrollResponder.isVisible(responder, bounds, 0L, 0L, 3)) {
                        // The request pairs the bounds provider with a cancellable call built on
                        // the intercepted continuation of this coroutine; the body's result comes
                        // from that call.
                        val call = SuspendedCall(1, Interception.intercepted(this))
                        call.initCancellability()
                        val request = ViewRequest(boundsProvider, call)
                        val queue = responder.queue
                        val requests = queue.requests
                        // The bounds are computed a second time. A null result now resumes the
                        // call with Unit, and the request is never queued.
                        val target = boundsProvider.invoke() as Bounds?
                        if (target == null) {
                            call.resumeWith(done)
                        } else {
                            // A cancel handler built from the queue and this request is attached
                            // before the request is inserted.
                            call.onCancel(io.ktor.server.http.content.e(28, queue, request))
                            // lowest and index are the ends of the span over the queued requests.
                            // When lowest is greater than index, the walk is skipped and the
                            // request is added at position 0.
                            val span = CoroutineUtils.until(0, requests.size)
                            val lowest = span.first
                            var index = span.last
                            // Walks the queued requests from the newest and places the new one after the first that contains it.
                            run insert@{
                                if (lowest <= index) {
                                    while (true) {
                                        val other = (requests.content[index] as ViewRequest).bounds.invoke() as Bounds?
                                        if (other != null) {
                                            // Worked example: queue [A, B], with a target inside A
                                            // but only partly covered by B. At index 1 the overlap
                                            // with B is neither the target nor B, so B is
                                            // cancelled. At index 0 the overlap with A equals the
                                            // target, so the request is added at position 1.
                                            val overlap = target.intersect(other)
                                            if (overlap == target) {
                                                requests.add(index + 1, request)
                                                return@insert
                                            }
                                            // When the overlap is not the whole queued request
                                            // either, that request is not inside the target, and
                                            // every request from the end of the queue down to this
                                            // index is cancelled with the interruption. The walk
                                            // then continues to lower indices. A queued request
                                            // lying wholly inside the target is passed over
                                            // without being cancelled.
                                            if (overlap != other) {
                                                val interruption = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                                                var last = requests.size - 1
                                                if (index <= last) {
                                                    while (true) {
                                                        (requests.content[last] as ViewRequest).continuation.cancel(interruption)
                                                        if (last == index) {
                                                            break
                                                        }
                                                        last--
                                                    }
                                                }
                                            }
                                        }
                                        if (index == lowest) {
                                            break
                                        }
                                        index--
                                    }
                                }
                                // Reached when no queued request contains the target, which
                                // includes an empty queue: the request goes to the front.
                                requests.add(0, request)
                            }
                            // The animation is started only when the responder is not already
                            // animating, so a running animation is not restarted by each new
                            // request.
                            if (!responder.animating) {
                                responder.startAnimation(0L)
                            }
                        }
                        // getResult yields COROUTINE_SUSPENDED while the call is pending. Any
                        // other value, such as an immediate resume with Unit, is reported as Unit.
                        outcome = call.getResult()
                        if (outcome !== SuspendMarker.COROUTINE_SUSPENDED) {
                            outcome = done
                        }
                    } else {
                        outcome = done
                    }
                    if (outcome === suspended) {
                        done = suspended
                    }
                }
                return done
            }
            // Kind 1: when the entry list in second holds more than one entry, it seeks the
            // transition in first by the fraction in third. With one entry or none, it returns
            // Unit without seeking.
            1 -> {
                val entries: ValueState = second as MutableValue
                var outcome: Any? = SuspendMarker.COROUTINE_SUSPENDED
                val current = state
                if (current != 0) {
                    if (current != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwIfFailure(result)
                } else {
                    Results.throwIfFailure(result)
                    if ((entries.getValue() as List<*>).size > 1) {
                        // Seeks toward the entry below the top one.
                        val entry = (entries.getValue() as List<*>)[(entries.getValue() as List<*>).size - 2] as Entry?
                        val transition = first as TransitionState
                        val fraction = (third as FloatValue).floatValue()
                        state = 1
                        // A suspended seek resumes at state 1, which only checks for failure, so
                        // nothing from this branch needs to be saved.
                        if (transition.seekTo(fraction, entry, this) === outcome) {
                            return outcome
                        }
                    }
                }
                outcome = UnitResult.VALUE
                return outcome
            }
            // Kind 2: takes the refresher's lock, runs refresh, and releases the lock in finally
            // even if refresh throws.
            2 -> {
                var outcome: Any? = SuspendMarker.COROUTINE_SUSPENDED
                val current = state
                val refresher: Refresher?
                val lock: Lock
                if (current != 0) {
                    if (current != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    refresher = second as Refresher?
                    lock = first as MutexLock
                    Results.throwIfFailure(result)
                } else {
                    Results.throwIfFailure(result)
                    val owner = third as Refresher
                    refresher = owner
                    val refreshLock = owner.lock
                    // The lock and the refresher are saved before lock is called, since a
                    // suspended lock resumes at state 1 and must find both again in first and
                    // second.
                    first = refreshLock
                    second = owner
                    state = 1
                    if (refreshLock.lock(this) === outcome) {
                        return outcome
                    }
                    lock = refreshLock
                }
                try {
                    Refresher.refresh(refresher)
                } finally {
                    lock.unlock(null)
                }
                outcome = UnitResult.VALUE
                return outcome
            }
            // Kind 3: runs the block from second with the receiver and passes its result to the
            // setter in third. Each outcome is sorted one of three ways: a CancellationException
            // marks the setter cancelled, another throwable becomes the setter's exception, and a
            // normal value is set. A throwable from set itself is sorted the same way. Nothing is
            // rethrown, so the body ends with Unit instead of failing.
            3 -> {
                val setter = third as ResultSetter
                var outcome: Any? = SuspendMarker.COROUTINE_SUSPENDED
                val current = state
                var value: Any? = null
                var cancelled = false
                var failure: Throwable? = null
                if (current != 0) {
                    if (current != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    try {
                        // The CancellationException catch comes before the general one, so
                        // cancellation is told apart from other failures delivered on resume.
                        Results.throwIfFailure(result)
                        value = result
                    } catch (error: CancellationException) {
                        cancelled = true
                    } catch (error: Throwable) {
                        failure = error
                    }
                } else {
                    Results.throwIfFailure(result)
                    val scope = first as Scope?
                    try {
                        val block = second as LambdaContinuation
                        state = 1
                        value = (block as Callable2).invoke(scope, this)
                        if (value === outcome) {
                            return outcome
                        }
                    } catch (error: CancellationException) {
                        cancelled = true
                    } catch (error: Throwable) {
                        failure = error
                    }
                }
                // The value is set only when the block neither was cancelled nor failed; otherwise
                // set is skipped entirely.
                if (!cancelled && failure == null) {
                    try {
                        setter.set(value)
                    } catch (error: CancellationException) {
                        cancelled = true
                    } catch (error: Throwable) {
                        failure = error
                    }
                }
                if (cancelled) {
                    // A cancelled body cancels the future and drops the setter's references.
                    setter.cancelled = true
                    val future = setter.future
                    // The key, the future and the cancel future are cleared only when the future
                    // exists and its delegate accepts the cancel; if cancel returns false, they
                    // stay as they were and only the cancelled flag changes.
                    if (future != null && future.delegate.cancel(true)) {
                        setter.key = null
                        setter.future = null
                        setter.cancelFuture = null
                    }
                } else if (failure != null) {
                    setter.setException(failure)
                }
                outcome = UnitResult.VALUE
                return outcome
            }
            // Kind 4: starts an async load of the request in the receiver scope, on the context
            // from the loader's settings, then awaits it and returns its value as the body's
            // result. On resume at state 1, the awaited value arrives as result and is returned
            // unchanged after the failure check.
            4 -> {
                val request = third as imagereq.ImageRequest
                val loader = second as DefaultLoader
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val current = state
                var outcome: Any?
                if (current != 0) {
                    if (current != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwIfFailure(result)
                    outcome = result
                } else {
                    Results.throwIfFailure(result)
                    val task = Builders.startAsync(
                        first as Scope?,
                        loader.settings.context.getValue() as ExecutionContext?,
                        LaunchLambda(loader, request, null, 12),
                        2,
                    )
                    val target = request.target
                    state = 1
                    outcome = task.await(this)
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Kind 5: when the section id is not empty, sends a SectionSelected event on the view
            // model's events. In every case it then waits 80 ms and launches a SectionLambda job
            // on the shared background dispatcher with the view model and the current value of the
            // state in third. State 1 resumes after the send, and state 2 after the delay. Worked
            // example: an empty id skips the send and sets state to 2 at once.
            5 -> {
                val done: Any? = UnitResult.VALUE
                val viewModel = second as SectionViewModel
                val sectionId = first as String
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val current = state
                run delayed@{
                    if (current != 0) {
                        if (current != 1) {
                            if (current != 2) {
                                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                            }
                            Results.throwIfFailure(result)
                            return@delayed
                        }
                        Results.throwIfFailure(result)
                    } else {
                        Results.throwIfFailure(result)
                        if (sectionId.length > 0) {
                            state = 1
                            val sent = viewModel.events.send(SectionSelected(sectionId), this)
                            // A send that completes without suspending counts as Unit, so only a
                            // suspended send returns early; its resume lands at state 1 and falls
                            // through to the delay.
                            if ((if (sent !== suspended) done else sent) === suspended) {
                                return suspended
                            }
                        }
                    }
                    state = 2
                    // A suspended delay resumes at state 2, which jumps out of the block and goes
                    // straight to the launch.
                    if (Builders.delay(80L, this) === suspended) {
                        return suspended
                    }
                }
                // The value is read after the delay, so the launched job sees the state as it is
                // 80 ms after the selection.
                val value = (third as MutableValue).getValue() as String?
                val scope = androidx.lifecycle.q0_2.g(viewModel)
                val dispatchers = DispatcherRegistry.INSTANCE
                Builders.launch(scope, BackgroundDispatcher.SHARED, null, SectionLambda(viewModel, value, true, null), 2)
                return done
            }
            // Kind 6: emits the store's current data to the sink, then collects a stream of later
            // updates into the same sink. State 1 resumes after the read, state 2 after the first
            // emit, and state 3 after the update stream finishes, which ends the body with Unit.
            6 -> {
                var done: Any? = UnitResult.VALUE
                val store = third as FileStore
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val current = state
                val sink: Sink
                val storeState: StoreState
                if (current == 2) {
                    storeState = first as DataState
                    sink = second as Sink
                    Results.throwIfFailure(result)
                } else {
                    val read: Any?
                    if (current == 0) {
                        Results.throwIfFailure(result)
                        sink = second as Sink
                        second = sink
                        state = 1
                        // The current state is read on the store's own coroutine context, and its
                        // type decides what follows: only a DataState is emitted, a FailedState
                        // rethrows its stored error, a ClosedState ends the body quietly, and an
                        // uninitialized, reading or unknown state throws.
                        read = Builders.runIn(store.scope.getCoroutineContext(), StoreLambda(store, null, 2), this)
                        if (read === suspended) {
                            return suspended
                        }
                    } else if (current == 1) {
                        sink = second as Sink
                        Results.throwIfFailure(result)
                        read = result
                    } else if (current == 3) {
                        Results.throwIfFailure(result)
                        return done
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    storeState = read as StoreState
                    if (storeState !is DataState) {
                        if (storeState is UninitializedState) {
                            throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                        }
                        if (storeState is FailedState) {
                            throw storeState.error
                        }
                        if (storeState is ClosedState) {
                            return done
                        }
                        if (storeState is ReadingState) {
                            throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                        }
                        throw q6_2(0)
                    }
                    val data = storeState
                    val value = data.value
                    second = sink
                    first = data
                    // The data state and the sink are stored before emitting, because after a
                    // suspended emit the body resumes at state 2 and takes both back from the
                    // slots.
                    state = 2
                    if (sink.emit(value, this) === suspended) {
                        return suspended
                    }
                }
                // After the current value, follows the store's later updates.
                val updates = store.stateHolder.flow as StateStream?
                val reader = StoreLambda(store, null, 0)
                val combined = CombinedStream(reader, updates)
                val step = StepLambda(2, null, 1)
                // The update stream is layered from the inside out: the reader is combined with
                // the state holder's flow, combined again with a step lambda, transformed starting
                // from the state that was already emitted, wrapped, and given a completion handler
                // bound to the store.
                val stepped = CombinedStream(combined, step, 4)
                val initial = LambdaBlock(storeState, null, 2)
                val transformed = TransformStream(stepped, initial, 0)
                val wrapped = WrappedStream(3, transformed)
                val completion = CompletionLambda(store, null)
                val stream = CompletionStream(wrapped, completion)
                // The slots are cleared before the collect, so this instance does not hold the
                // state or the sink while it waits. The resume at state 3 does not read them.
                second = null
                first = null
                state = 3
                // An AbortingSink makes the body throw that sink's stored error instead of
                // collecting.
                if (sink is AbortingSink) {
                    throw sink.error
                }
                val collected = stream.collect(sink, this)
                if ((if (collected !== suspended) done else collected) !== suspended) {
                    return done
                }
                done = suspended
                return done
            }
            // Kind 7: sends the store's write actor an update message carrying the block from
            // third, a new deferred response, the last known state and the caller's coroutine
            // context, then awaits the response. A closed queue throws its cause, or a
            // ClosedSendError when there is none. Any other failed send throws
            // IllegalStateException.
            7 -> {
                val store = second as FileStore
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val current = state
                var outcome: Any?
                if (current != 0) {
                    if (current != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwIfFailure(result)
                    outcome = result
                } else {
                    Results.throwIfFailure(result)
                    val scope = first as Scope
                    val response = Builders.newCompletable()
                    val currentState = store.stateHolder.currentState()
                    // When the current state holds data, the message carries a ReadingState with
                    // the same version instead of the data itself; any other state is passed as it
                    // is.
                    val lastState = if (currentState is DataState) ReadingState(currentState.version) else currentState
                    val message = UpdateMessage(third as LambdaContinuation? as Callable2?, response, lastState, scope.getCoroutineContext())
                    val actor = store.writeActor
                    val sendResult = (actor.queue as ChannelBuffer).trySend_JP2dKIU(message)
                    if (sendResult is ClosedResult) {
                        val cause = sendResult.cause
                        throw cause ?: ClosedSendError("Channel was closed normally")
                    }
                    if (sendResult is FailedResult) {
                        throw IllegalStateException("Check failed.")
                    }
                    // The first pending message starts the consumer.
                    if (((actor.state as ActorState).pending as AtomicInteger).getAndIncrement() == 0) {
                        // Only the sender that moves the pending count from 0 to 1 launches the
                        // consumer job. Worked example: with two messages sent back to back, the
                        // first getAndIncrement returns 0 and launches the job, and the second
                        // returns 1 and launches nothing.
                        Builders.launch(actor.scope as Scope?, null, null, LaunchLambda(actor, null, 21), 3)
                    }
                    state = 1
                    // The awaited response is the body's result; on resume at state 1 it arrives
                    // as result and is returned after the failure check.
                    outcome = response.await(this)
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Kind 8: runs a worker. State 1 resumes after the optional foreground step and goes
            // on to start the work; state 2 resumes with the work's result, which is returned as
            // the body's result.
            8 -> {
                val worker = second as Worker
                val wrapper = first as WorkerWrapper
                val spec = wrapper.spec
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val current = state
                if (current != 0) {
                    if (current != 1) {
                        if (current != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        Results.throwIfFailure(result)
                        return result
                    }
                    Results.throwIfFailure(result)
                } else {
                    Results.throwIfFailure(result)
                    val appContext = wrapper.appContext
                    val updater = third as ForegroundUpdater?
                    val executor = wrapper.taskExecutor
                    state = 1
                    val foregroundTag = ForegroundTags.TAG
                    var foregroundResult: Any? = UnitResult.VALUE
                    // Expedited work on older releases first moves to the foreground on the main thread.
                    if (spec.expedited && Build.VERSION.SDK_INT < 31) {
                        // Worked example: an expedited spec on SDK 30 runs the foreground step on
                        // a main-thread dispatcher before the work starts, while SDK 31 or later,
                        // or a non-expedited spec, goes straight to starting the work. state is
                        // already 1, so a suspended step resumes into the start code below.
                        val mainExecutor: MainThreadExecutor = executor.mainExecutor
                        val switched = Builders.runIn(
                            Builders.dispatcherOf(mainExecutor),
                            TaskLambda(worker, spec, updater, appContext, null, 11),
                            this,
                        )
                        if (switched === suspended) {
                            foregroundResult = switched
                        }
                    }
                    if (foregroundResult === suspended) {
                        return suspended
                    }
                }
                val tag = WorkRunning.TAG
                Logger.get().debug(tag, "Starting work for " + spec.workerClassName)
                val background: ExecutorService = worker.b.b
                val start = StartWork(worker, 0)
                // The start task is wrapped in a future built over an ExecutorService reached from
                // the worker, and the future is awaited through WorkRunning together with the
                // worker.
                val future = FutureBuilder.build(ExecutorLambda(3, background, start))
                state = 2
                val outcome = WorkRunning.awaitResult(future, worker, this)
                if (outcome !== suspended) {
                    return outcome
                }
                return suspended
            }
            // Kind 9: loads the painter's image and publishes a new painter state. With an
            // interceptor, the interceptor's result is taken as the state directly, and state 1
            // resumes with that state. Without one, the default loader executes the request, and
            // state 2 resumes with an image result that is turned into a success or error state.
            9 -> {
                val painter = second as AsyncPainter
                val snapshot = third as PainterSnapshot
                var outcome: Any? = SuspendMarker.COROUTINE_SUSPENDED
                val current = state
                val loaded: Any?
                val owner: AsyncPainter
                if (current != 0) {
                    if (current == 1) {
                        Results.throwIfFailure(result)
                        AsyncPainter.update(painter, result as PainterState?)
                        return UnitResult.VALUE
                    }
                    if (current != 2) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    owner = first as AsyncPainter
                    Results.throwIfFailure(result)
                    loaded = result
                } else {
                    Results.throwIfFailure(result)
                    val interceptor = painter.interceptor
                    if (interceptor != null) {
                        val request = AsyncPainter.buildRequest(painter, snapshot.request, true)
                        val loader = snapshot.loader
                        state = 1
                        val intercepted = interceptor.intercept(loader, request, this)
                        if (intercepted === outcome) {
                            return outcome
                        }
                        AsyncPainter.update(painter, intercepted as PainterState?)
                        return UnitResult.VALUE
                    }
                    val request = AsyncPainter.buildRequest(painter, snapshot.request, false)
                    val loader = snapshot.loader
                    // The painter is saved in first so that the resume at state 2 can read its
                    // quality setting when building the painter.
                    first = painter
                    state = 2
                    loaded = (loader as DefaultLoader).execute(request, this)
                    if (loaded === outcome) {
                        return outcome
                    }
                    owner = painter
                }
                val imageResult = loaded as ImageResult?
                val newState: PainterState
                // A success result always yields a painter from its image. An error result yields
                // one only when it carries an image; otherwise its error state has a null painter.
                // Results of any other type throw.
                if (imageResult is SuccessResult) {
                    newState = SuccessState(Painters.toPainter(imageResult.image, imageResult.request.context, owner.quality), imageResult)
                } else {
                    if (imageResult !is ErrorResult) {
                        throw q6_2(0)
                    }
                    val image = imageResult.image
                    newState = ErrorState(
                        if (image != null) Painters.toPainter(image, imageResult.request.context, owner.quality) else null,
                        imageResult,
                    )
                }
                AsyncPainter.update(painter, newState)
                outcome = UnitResult.VALUE
                return outcome
            }
            // Kind 10: produces a channel from the stream in third within the receiver scope, then
            // emits every element of that channel into the sink in second. The body returns
            // COROUTINE_SUSPENDED while that is pending and Unit once it ends.
            10 -> {
                var done: Any? = UnitResult.VALUE
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val current = state
                if (current != 0) {
                    if (current != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwIfFailure(result)
                } else {
                    Results.throwIfFailure(result)
                    val scope = first as Scope?
                    val sink = second as Sink?
                    val channel = (third as ChannelStream).produce(scope)
                    state = 1
                    val emitted = Streams.emitAll(sink, channel, true, this)
                    if ((if (emitted !== suspended) done else emitted) === suspended) {
                        done = suspended
                    }
                }
                return done
            }
            // Kind 11: passes the endpoint, the binding and the session receiver to a4_2.e and
            // returns what that call returns. first is cleared to null before the call, so this
            // instance does not keep the session while it is suspended.
            11 -> {
                val session = first as Session?
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val current = state
                var outcome: Any?
                if (current != 0) {
                    if (current != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwIfFailure(result)
                    outcome = result
                } else {
                    Results.throwIfFailure(result)
                    val endpoint = second as Endpoint?
                    val binding = third as Binding?
                    first = null
                    state = 1
                    outcome = a4_2.e(endpoint, binding, session, this)
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Kind 12: collects the bus's events with a collector built from the string in second
            // and the state in third. A resume at state 1 passes the failure check and then
            // throws, so this body never completes with a value.
            12 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val current = state
                if (current != 0) {
                    if (current != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwIfFailure(result)
                    throw q6_2(0)
                }
                Results.throwIfFailure(result)
                val events = (first as EventBus).events
                val collector = ValueCollector(5, second as String?, third as MutableValue?)
                state = 1
                events.collect(collector, this)
                return suspended
            }
            // Kind 13: submits the selected section's id to the query controller, then resets the
            // state in third. The event in second must be a SectionSelected, or the cast fails.
            // The reset runs after the submit, either directly or on resume at state 1.
            13 -> {
                var outcome: Any? = SuspendMarker.COROUTINE_SUSPENDED
                val current = state
                if (current != 0) {
                    if (current != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwIfFailure(result)
                } else {
                    Results.throwIfFailure(result)
                    val controller = first as QueryController?
                    val sectionId = (second as SectionEvent as SectionSelected).id
                    state = 1
                    if (QueryController.submit(controller, sectionId, this, 14) === outcome) {
                        return outcome
                    }
                }
                States.reset(third as MutableValue?)
                outcome = UnitResult.VALUE
                return outcome
            }
            // Kind 14: runs inside a producing scope and reports the network constraint state for
            // the constraints in second. With no network request, the channel is closed at once
            // and Unit is returned. Otherwise a job is launched from the controller, a
            // constraint-state callback is built from the job and the scope, and a platform
            // callback is registered; the body then waits in awaitClose with an action that
            // unregisters it.
            14 -> {
                var outcome: Any? = SuspendMarker.COROUTINE_SUSPENDED
                val current = state
                if (current != 0) {
                    if (current != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwIfFailure(result)
                } else {
                    Results.throwIfFailure(result)
                    val scope = first as ProducingScope
                    val request: NetworkRequest? = (second as Constraints).networkRequest()
                    if (request == null) {
                        val channel: SendSide = scope as Producer
                        channel.close(null)
                        return UnitResult.VALUE
                    }
                    val job = Builders.launch(scope, null, null, LaunchLambda(third as NetworkController?, scope, null, 27), 3)
                    val onConstraintState = io.ktor.server.http.content.e(2, job, scope)
                    val unregister: Callable0
                    if (Build.VERSION.SDK_INT >= 30) {
                        // Newer releases share one default-network callback between all requests.
                        val callback = SharedNetworkCallback.INSTANCE
                        val connectivityManager = (third as NetworkController).connectivityManager
                        // The request is added to the shared map under the lock, and the default
                        // network callback is registered only when the map was empty beforehand.
                        // Worked example: the first constraint registers the callback, and a
                        // second one only adds its own entry.
                        synchronized(SharedNetworkCallback.LOCK) {
                            val requests = SharedNetworkCallback.requests
                            val empty = requests.isEmpty()
                            requests.put(onConstraintState, request)
                            if (empty) {
                                Logger.get()
                                    .debug(NetworkTags.TAG,
                                        "NetworkRequestConstraintController register shared callback")
                                connectivityManager.registerDefaultNetworkCallback(callback)
                            }
                            Logger.get()
                                .debug(NetworkTags.TAG, "NetworkRequestConstraintController send initial capabilities")
                            val capabilities: NetworkCapabilities?
                            if (SharedNetworkCallback.capabilitiesKnown) {
                                capabilities = SharedNetworkCallback.lastCapabilities
                            } else {
                                capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                                SharedNetworkCallback.lastCapabilities = capabilities
                                SharedNetworkCallback.capabilitiesKnown = true
                            }
                            onConstraintState.invoke(
                                if (!SharedNetworkCallback.blocked && request.canBeSatisfiedBy(capabilities)) ConstraintsMet.INSTANCE
                                else ConstraintsNotMet(7)
                            )
                        }
                        unregister = io.ktor.websocket.c_2(7, onConstraintState, connectivityManager)
                    } else {
                        // On older releases each request registers its own callback. registered.n
                        // is set to true only after registerNetworkCallback returns normally, and
                        // registered is handed to the unregister action.
                        val registrations = IndividualCallback.registrations
                        val connectivityManager = (third as NetworkController).connectivityManager
                        val networkCallback = IndividualCallback(onConstraintState)
                        val registered = kotlin.jvm.internal.x_2()
                        try {
                            Logger.get().debug(NetworkTags.TAG, "NetworkRequestConstraintController register callback")
                            connectivityManager.registerNetworkCallback(request, networkCallback)
                            registered.n = true
                        } catch (error: RuntimeException) {
                            // A runtime exception whose class name ends in
                            // TooManyRequestsException is logged and reported as an unmet
                            // constraint, so the producer keeps running. Any other runtime
                            // exception is rethrown.
                            if (!StringSearch.endsWith(error.javaClass.name, "TooManyRequestsException", false)) {
                                throw error
                            }
                            val logger = Logger.get()
                            val tag = NetworkTags.TAG
                            if (logger.level <= 3) {
                                Log.d(tag, "NetworkRequestConstraintController couldn't register callback", error)
                            }
                            onConstraintState.invoke(ConstraintsNotMet(7))
                        }
                        unregister = UnregisterAction(registered, connectivityManager, networkCallback, 11)
                    }
                    val closeAction = CloseAction(13, unregister)
                    state = 1
                    // awaitClose gets the scope and the close action, whichever registration path
                    // built it; the body resumes at state 1 and returns Unit.
                    if (CoroutineUtils.awaitClose(scope, closeAction, this) === outcome) {
                        return outcome
                    }
                }
                outcome = UnitResult.VALUE
                return outcome
            }
            // Kind 15: keeps only the tracker's controllers that have a constraint for the spec
            // and asks each of them for a tracking stream over the spec's constraints. The streams
            // are wrapped together and passed through Streams.distinct, and the result is
            // collected into a collector built from the listener in third and the spec. Worked
            // example: if two of five controllers match, two streams are wrapped.
            15 -> {
                val spec = second as JobSpec
                var outcome: Any? = SuspendMarker.COROUTINE_SUSPENDED
                val current = state
                if (current != 0) {
                    if (current != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwIfFailure(result)
                } else {
                    Results.throwIfFailure(result)
                    val tracker = first as ConstraintTracker
                    val controllers = tracker.controllers
                    val matching = ArrayList<Any?>()
                    for (controller in controllers) {
                        if ((controller as ConstraintController).hasConstraint(spec)) {
                            matching.add(controller)
                        }
                    }
                    val flows = ArrayList<Any?>(CollectionSizes.sizeOrDefault(matching, 10))
                    for (controller in matching) {
                        flows.add((controller as ConstraintController).track(spec.constraints))
                    }
                    // The list is copied into an array because WrappedStream takes the streams as
                    // an array.
                    val streams = ListCopies.toList(flows).toTypedArray<Stream>()
                    val merged = Streams.distinct(WrappedStream(4, streams))
                    val collector = ValueCollector(6, third as ConstraintListener?, spec)
                    state = 1
                    if (merged.collect(collector, this) === outcome) {
                        return outcome
                    }
                }
                outcome = UnitResult.VALUE
                return outcome
            }
            // Kind 16: registers an attribution source for the URI, with the optional input event,
            // through the API's manager, and returns Unit once that call finishes.
            16 -> {
                var outcome: Any? = SuspendMarker.COROUTINE_SUSPENDED
                val current = state
                if (current != 0) {
                    if (current != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwIfFailure(result)
                } else {
                    Results.throwIfFailure(result)
                    val manager = (first as AttributionApi).manager
                    val attributionSource = second as Uri?
                    val trigger = third as InputEvent?
                    state = 1
                    if (manager.registerSource(attributionSource, trigger, this) === outcome) {
                        return outcome
                    }
                }
                outcome = UnitResult.VALUE
                return outcome
            }
            // Kind 17: runs a press as the node's optional start action, then the handler, then
            // the node's optional end action. It suspends at state 1 after onStart, at state 2
            // after the handler, at state 3 after onEnd on the success path, and at state 4 after
            // onEnd on the failure path.
            17 -> {
                var done: Any? = UnitResult.VALUE
                val node = second as PressNode
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val current = state
                var failure: Throwable? = null
                var handled = false
                // State 4 rethrows the failure saved before the end action ran; state 3 means the
                // end action finished after a successful handler.
                if (current == 4) {
                    val error = first as Throwable
                    Results.throwIfFailure(result)
                    throw error
                } else if (current == 3) {
                    Results.throwIfFailure(result)
                    return done
                } else if (current == 2) {
                    try {
                        Results.throwIfFailure(result)
                        handled = true
                    } catch (error: Throwable) {
                        failure = error
                    }
                } else if (current == 1 || current == 0) {
                    if (current == 1) {
                        try {
                            Results.throwIfFailure(result)
                        } catch (error: Throwable) {
                            failure = error
                        }
                    } else {
                        Results.throwIfFailure(result)
                        try {
                            val onStart = node.onStart
                            if (onStart != null) {
                                state = 1
                                if (onStart.invoke(this) === suspended) {
                                    return suspended
                                }
                            }
                        } catch (error: Throwable) {
                            failure = error
                        }
                    }
                    // The handler runs only if onStart did not fail. Worked example: onStart
                    // throws, so failure is set and handled stays false; the handler is skipped,
                    // onEnd runs at state 4, and the failure is thrown afterwards.
                    if (failure == null) {
                        try {
                            val handler = third as PressHandler
                            state = 2
                            if (handler.handle(node, this) === suspended) {
                                return suspended
                            }
                            handled = true
                        } catch (error: Throwable) {
                            failure = error
                        }
                    }
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The end action runs after the handler, whether it finished or failed.
                if (handled) {
                    // With no end action, the success path returns Unit at once.
                    val onEnd = node.onEnd ?: return done
                    state = 3
                    if (onEnd.invoke(this) !== suspended) {
                        return done
                    }
                    done = suspended
                    return done
                }
                val onEnd = node.onEnd
                if (onEnd != null) {
                    // The failure is saved in first before onEnd can suspend, because state 4
                    // needs it to rethrow. Without an end action, it is thrown straight away.
                    first = failure
                    state = 4
                    if (onEnd.invoke(this) === suspended) {
                        return suspended
                    }
                }
                throw failure!!
            }
            // Kind 18: drains the channel buffer in third through a cursor. The channel and the
            // cursor are kept in first and second across each hasNext suspension. When hasNext
            // reports false, the channel is cancelled and Unit is returned.
            18 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val current = state
                val channel: Receiving
                var failure: Throwable? = null
                var cursor: Cursor? = null
                var hasNext: Any? = null
                if (current != 0) {
                    if (current != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    cursor = second as Cursor?
                    channel = first as Receiving
                    try {
                        Results.throwIfFailure(result)
                        hasNext = result
                    } catch (error: Throwable) {
                        failure = error
                    }
                } else {
                    Results.throwIfFailure(result)
                    val buffer = third as ChannelBuffer
                    channel = buffer
                    try {
                        val iterator = BufferedCursor(buffer)
                        cursor = iterator
                        first = channel
                        second = cursor
                        state = 1
                        hasNext = iterator.hasNext(this)
                        if (hasNext === suspended) {
                            return suspended
                        }
                    } catch (error: Throwable) {
                        failure = error
                    }
                }
                if (failure == null) {
                    // Every signal clears the pending flag and applies snapshot changes when some are recorded.
                    while (true) {
                        var exhausted = false
                        var pending = false
                        var iterator: BufferedCursor? = null
                        try {
                            // A false hasNext ends the loop normally; a true one takes the next
                            // element, which must be Unit.
                            if (!(hasNext as Boolean)) {
                                exhausted = true
                            } else {
                                iterator = cursor as BufferedCursor
                                cursor = iterator
                                iterator.next() as UnitResult
                                SnapshotFlag.PENDING.set(false)
                                // Only the check for modified entries is done under
                                // Snapshots.LOCK; applyPending is called after the lock is
                                // released.
                                synchronized(Snapshots.LOCK) {
                                    val modified = Snapshots.global.modified
                                    pending = modified != null && modified.hasEntries()
                                }
                            }
                        } catch (error: Throwable) {
                            failure = error
                            break
                        }
                        if (exhausted) {
                            channel.cancel(null)
                            return UnitResult.VALUE
                        }
                        if (pending) {
                            try {
                                Snapshots.applyPending()
                            } catch (error: Throwable) {
                                failure = error
                                break
                            }
                        }
                        try {
                            // The channel and the cursor are stored again before every hasNext, so
                            // each suspension in the loop resumes at state 1 with both available.
                            first = channel
                            second = cursor
                            state = 1
                            hasNext = iterator!!.hasNext(this)
                            if (hasNext === suspended) {
                                return suspended
                            }
                        } catch (error: Throwable) {
                            failure = error
                            break
                        }
                    }
                }
                // Only a failure leaves the loop other than by returning, so failure is non-null
                // here. It is rethrown, and the finally cancels the consumed channel with the same
                // error.
                val error = failure!!
                try {
                    throw error
                } finally {
                    ChannelCleanup.cancelConsumed(channel, error)
                }
            }
            // Kind 19: handles a tap count. If the count in first is not exactly 1, the body
            // returns at once. Otherwise it waits 200 ms, passes the action of the toast in
            // second, or null when there is none, to CoroutineUtils.handleAction, waits a further
            // 1000 - 100 = 900 ms, and then may reset the count and the last-tap time in third.
            19 -> {
                val lastTap = third as LongValue
                val tapCount = first as IntValue
                var outcome: Any? = SuspendMarker.COROUTINE_SUSPENDED
                val current = state
                if (current != 2) {
                    if (current == 1) {
                        Results.throwIfFailure(result)
                    } else if (current == 0) {
                        Results.throwIfFailure(result)
                        if (tapCount.intValue() != 1) {
                            return UnitResult.VALUE
                        }
                        state = 1
                        if (Builders.delay(200L, this) === outcome) {
                            return outcome
                        }
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    val toast = (second as MutableValue).getValue() as ToastData?
                    CoroutineUtils.handleAction(toast?.action)
                    state = 2
                    if (Builders.delay(1000L - 100, this) === outcome) {
                        return outcome
                    }
                } else {
                    Results.throwIfFailure(result)
                }
                // A single tap expires after two seconds.
                val currentTimeMillis = System.currentTimeMillis()
                // The reset needs the count still at 1 and no more than 2 * 1000 = 2000 ms since
                // the stored last-tap time. Worked example: if lastTap is 1100 ms in the past,
                // 1100 <= 2000 and both are reset to zero; if it is 2500 ms in the past, both are
                // kept.
                if (tapCount.intValue() == 1 && currentTimeMillis - lastTap.longValue() <= 2 * 1000L) {
                    tapCount.setIntValue(0)
                    lastTap.setLongValue(0L)
                }
                outcome = UnitResult.VALUE
                return outcome
            }
            // Kind 20: reads the model's source as a stream, moves it onto the shared background
            // dispatcher when that dispatcher is not the empty context, and collects it into a
            // forwarding collector with the two callbacks. After collection it calls finish on the
            // model. State 1 resumes after collection and state 2 after finish. The model's source
            // must be non-null, or the !! throws.
            20 -> {
                val model = first as SessionModel
                var outcome: Any? = SuspendMarker.COROUTINE_SUSPENDED
                val current = state
                if (current != 0) {
                    if (current != 1) {
                        if (current != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        Results.throwIfFailure(result)
                        return UnitResult.VALUE
                    }
                    Results.throwIfFailure(result)
                } else {
                    Results.throwIfFailure(result)
                    val source = model.source!!
                    val reads: BlockStream = Streams.streamOf(SourceReader(source, null))
                    val stream: Stream = reads
                    val dispatchers = DispatcherRegistry.INSTANCE
                    val background = BackgroundDispatcher.SHARED
                    val jobKey = JobKey.INSTANCE
                    // The dispatcher context must not contain a job element; if it does,
                    // IllegalArgumentException is thrown before anything is collected.
                    if (ContextElements.get(background, jobKey) != null) {
                        val s = "Flow context cannot contain job in it. Had " + background
                        throw IllegalArgumentException(s.toString())
                    }
                    val flowed = if (background != EmptyContext.INSTANCE) Fusing.fuse(reads, background, 0, null, 6) else stream
                    val collector = ForwardingCollector(model, second as Callback?, third as Callback?, 3)
                    state = 1
                    if (flowed.collect(collector, this) === outcome) {
                        return outcome
                    }
                }
                // finish runs only after the collection has returned, whether it returned directly
                // or through a resume at state 1.
                state = 2
                if (model.finish(null, this) === outcome) {
                    return outcome
                }
                outcome = UnitResult.VALUE
                return outcome
            }
            // Kind 21: turns snapshot reads of the transition model in second into a flow and
            // collects it with a ForwardingCollector built from the produce-scope receiver, the
            // transition and the state in third. It returns Unit once collection ends.
            21 -> {
                val transition = second as TransitionModel?
                var outcome: Any? = SuspendMarker.COROUTINE_SUSPENDED
                val current = state
                if (current != 0) {
                    if (current != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwIfFailure(result)
                } else {
                    Results.throwIfFailure(result)
                    val scope = first as ProduceScope?
                    val updates = SnapshotFlows.flowOf(ValueLambda(13, transition))
                    val collector = ForwardingCollector(scope, transition, third as MutableValue?)
                    state = 1
                    if (updates.collect(collector, this) === outcome) {
                        return outcome
                    }
                }
                outcome = UnitResult.VALUE
                return outcome
            }
            22 -> return publishTargetState(result)
            23 -> return loadIntoRef(result)
            24 -> return completeDeferred(result)
            25 -> return collectSnapshotValues(result)
            26 -> return emitEventAndDispose(result)
            27 -> return emitUpdateAndDispose(result)
            28 -> return runWhileInProgress(result)
            else -> {
                // Kind 29: runs a scroll mutation. The block from third is wrapped in a kind-28
                // body with no completion and handed, together with the priority from second, the
                // state's mutator lock and its scroll scope, to MutateBlock inside
                // Builders.scoped. The body returns Unit after that scope finishes.
                var outcome: Any? = SuspendMarker.COROUTINE_SUSPENDED
                val current = state
                if (current != 0) {
                    if (current != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwIfFailure(result)
                } else {
                    Results.throwIfFailure(result)
                    val scrollState = first as ScrollableState
                    val lock = scrollState.mutatorLock
                    val scope = scrollState.scrollScope
                    val priority = second as MutatePriority?
                    // The block runs as body 28, which marks the state as in progress while it runs.
                    val block = SuspendBlock(scrollState, third as Callable2?, null, 28)
                    state = 1
                    if (Builders.scoped(MutateBlock(priority, lock, block, scope, null), this) === outcome) {
                        return outcome
                    }
                }
                outcome = UnitResult.VALUE
                return outcome
            }
        }
    }

    /**
     * Builds a kind-7 body that sends block as an update to store; create later fills first with
     * the receiver.
     */
    constructor(store: FileStore?, block: Callable2?, completion: Resumable?) : super(2, completion) {
        kind = 7
        second = store
        third = block as LambdaContinuation?
    }

    /**
     * General constructor used by create for kinds that carry all three slots; kind is passed
     * explicitly, and every slot is set from the arguments.
     */
    constructor(first: Any?, second: Any?, third: Any?, completion: Resumable?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Constructor for bodies whose first slot starts empty; create fills it from the receiver, or
     * the body fills it before suspending.
     */
    constructor(second: Any?, third: Any?, completion: Resumable?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.second = second
        this.third = third
    }

    /**
     * Constructor for bodies that need only the third slot. first and second start null and are
     * filled later, either by create (kind 6 puts the receiver in second) or by the body before it
     * suspends.
     */
    constructor(third: Any?, completion: Resumable?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.third = third
    }

    /**
     * Builds a kind-3 body that runs block and reports its outcome to setter; create later fills
     * first with the receiver.
     */
    constructor(block: Callable2?, setter: ResultSetter?, completion: Resumable?) : super(2, completion) {
        kind = 3
        second = block as LambdaContinuation?
        third = setter
    }
}
