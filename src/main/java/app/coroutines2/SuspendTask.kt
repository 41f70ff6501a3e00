/*
 * Runs one of many unrelated suspending jobs, chosen by the `variant` number fixed at
 * construction, each written as a small resumable state machine inside invokeSuspend. A caller
 * uses invoke(receiver, completion). That builds a fresh instance through create and runs it once
 * with Unit. Each later resume re-enters invokeSuspend with the outcome of the call it was waiting
 * on. `label` records which suspension point the instance is paused at. `param1` and `param2`
 * carry the captured arguments, and `param1` also holds any value a branch still needs after it
 * resumes. Every branch must check the incoming result with throwOnFailure before using it, so
 * that a failed or cancelled wait is rethrown rather than read as a value.
 */
package app.coroutines2

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.view.textclassifier.TextClassifier
import app.actions.SessionRequest
import app.actions.SuspendAction
import app.adapters.FrameCallbackAdapter
import app.blocks.GestureBlock
import app.callbacks.Callback
import app.channels.ChannelProducer
import app.channels.EventChannel
import app.channels.QueueChannel
import app.channels.Receiver
import app.cleanup.SessionDisposer
import app.collectors.ValueCollector
import app.coroutines.CancellableWaiter
import app.coroutines.CoroutineFunctions
import app.description.DescriptionLoaded
import app.discovery.Device
import app.discovery.DeviceDiscovery
import upnp.discovery.DeviceFound
import app.discovery.DeviceLost
import app.discovery.DeviceSelection
import upnp.discovery.DiscoveryEvent
import app.fetch.HttpFetcher
import app.fetch.HttpResponse
import app.fetchresult.SourceFetchResult
import app.flow.FlowOperators
import app.flow.ObservableValueImpl
import app.flow.SharedStream
import app.flow.StateHolder
import app.flow.StatePredicate
import app.flow.ValueStream
import app.frames.FrameAction
import app.gestures.DragDefaults
import app.gestures.DragEvent
import app.gestures.ScrollLogic
import app.idle.KeepAliveBlock
import app.image.DataOrigin
import app.image.ImageSource
import app.input.InputSession
import app.interaction.EndInteraction
import app.interaction.InteractionSource
import app.interaction.StartInteraction
import app.intrinsics.ContinuationSupport
import app.items.ItemOrigin
import app.items.ItemRepository
import app.items.PendingEntry
import app.log.TaggedLogger
import app.logging.Logger
import app.messages.MessageSupplier
import app.mutation.MutationPriority
import app.platform.AnimationPolicy
import app.platform.HostView
import app.platform.InputSessions
import app.platform.SessionScope
import app.platform.ViewCompositions
import app.platform.ViewState
import app.pointer.InteractionCallback
import app.pointerinput.PointerScope
import app.polling.Poller
import app.popup.PopupFrameCallback
import app.popup.PopupView
import app.produce.ProducerSupport
import app.requests.PendingRequest
import app.resolve.DescriptionResolver
import app.results.ResolveFailure
import app.results.ResolveResult
import app.results.ResolveSuccess
import app.runtime.CompositionRunner
import app.runtime.FrameClocks
import app.runtime.MutableValue
import app.scheduling.IoScheduler
import app.screen.ScreenModel
import app.screen.ScreenState
import app.session.DelayedCloser
import app.session.DiscoveryStop
import app.sets.SetLoader
import app.sheet.SheetController
import app.speech.LanguageDetailsReceiver
import app.speech.ReceiverCleanup
import app.speech.SpeechLog
import app.speech.SpeechLogMessage
import app.startup.DiscoveryStart
import app.text.CursorState
import app.text.TextFieldNode
import app.text.TextFieldState
import app.text.TextInputNode
import app.tracker.TrackerLog
import app.tracking.TrackedController
import app.tracking.TrackerListener
import app.units.ScreenDensity
import app.values.EmptyValue
import app.widgets.Category
import app.widgets.DragHandler
import com.calrelix.viyo.R
import com.google.android.gms.internal.measurement.ContextReceivers
import com.google.android.gms.internal.measurement.DeviceDiscoveryModel
import com.google.android.gms.internal.measurement.GestureSupport
import io.ktor.websocket.ListenerRemoval
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Passing arity 2 to SuspendLambda and implementing Function2 lets an instance act as a
 * two-argument suspend block whose second invoke argument is the caller's continuation. The
 * unchecked casts are needed because every argument arrives as Any? and is cast back by the branch
 * that owns it.
 */
@Suppress("UNCHECKED_CAST")
class SuspendTask : SuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * Builds the variant-20 job. The classifier may be null, and in that case the job returns null
     * without calling the block.
     */
    constructor(classifier: TextClassifier?, block: Function2<Any?, Any?, Any?>?, continuation: Continuation<Any?>?) : super(2, continuation) {
        this.variant = 20
        this.param1 = classifier
        this.param2 = block
    }

    /**
     * General constructor that copies both arguments. create uses it for variants whose first
     * argument is captured rather than supplied as a receiver. Variant 13 also uses it directly to
     * build a variant-12 job from a model and a device.
     */
    constructor(param1: Any?, param2: Any?, continuation: Continuation<Any?>?, variant: Int) : super(2, continuation) {
        this.variant = variant
        this.param1 = param1
        this.param2 = param2
    }

    /**
     * Leaves param1 null so that create can fill it with the receiver value after construction.
     */
    constructor(param2: Any?, continuation: Continuation<Any?>?, variant: Int) : super(2, continuation) {
        this.variant = variant
        this.param2 = param2
    }

    /**
     * Builds the variant-4 job, which marks the model's UI state as refreshing around a call to
     * the block.
     */
    constructor(model: ScreenModel?, block: Function1<Any?, Any?>?, continuation: Continuation<Any?>?) : super(2, continuation) {
        this.variant = 4
        this.param1 = model
        this.param2 = block
    }

    /**
     * 0 means the job has not started. Each branch sets a distinct value just before a call that
     * may suspend. On resume, the matching `when` arm picks up from there, and any value a branch
     * does not expect throws IllegalStateException.
     */
    var label: Int = 0
    /**
     * Never changes after construction, and create copies it. This keeps a resumed instance in the
     * same branch as the one that started.
     */
    val variant: Int
    /**
     * Mutable so that branches can store the scope, job or response they need after a suspension.
     * Variants 13 and 22 set it back to null before a wait so the old value is not kept.
     */
    var param1: Any? = null
    /**
     * Fixed captured argument. The owning branch reads it on every entry, including resumes.
     */
    val param2: Any?

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        when (variant) {
            // For these variants, the receiver passed to invoke becomes param1. For example,
            // variant 2 gets its CoroutineScope and variant 25 gets its HttpResponse this way,
            // while param2 is carried over from the template instance.
            1, 2, 6, 9, 13, 17, 22, 25, 27, 28 -> {
                val task = SuspendTask(param2, completion as Continuation<Any?>, variant)
                task.param1 = value
                task
            }
            else -> SuspendTask(param1, param2, completion as Continuation<Any?>, variant)
        }

    /**
     * Every call makes a new instance through create, so one template can be invoked many times
     * without sharing `label` or param1 between runs.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Unit stands in for the result of a previous step because none exists yet. The label-0
        // arms call throwOnFailure on it, and that check passes.
        val result = (create(p1, p2 as Continuation<Any?>) as SuspendTask).invokeSuspend(Unit)
        // these variants never complete normally, so they always report suspension
        return if (variant == 6 || variant == 8 || variant == 15 || variant == 16) COROUTINE_SUSPENDED else result
    }

    /**
     * Returns COROUTINE_SUSPENDED while a call is pending, or the branch's final value otherwise.
     * The runtime calls it again with that call's Result once the call completes.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (variant) {
            // Hands the captured Uri to the loader's processor and finishes with Unit once
            // processing is done.
            0 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val processor = (param1 as UriLoader).processor
                        val uri = param2 as Uri
                        label = 1
                        // `label` is set to 1 before the call. If the processor suspends, the
                        // resume therefore only checks the result and then returns.
                        if (processor.process(uri, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Keeps a TrackerListener attached to the controller's tracker while the producer's
            // channel stays open. It then waits in awaitClose with a ListenerRemoval built from
            // the same controller and listener.
            1 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val producer = param1 as ChannelProducer
                        val controller = param2 as TrackedController
                        val listener = TrackerListener(controller, producer)
                        val tracker = controller.tracker
                        // The lock guards the listener set together with the check for the first
                        // listener and the initial state read, so two listeners added at the same
                        // time cannot both start tracking.
                        synchronized(tracker.lock) {
                            // add returns false for a listener that is already present. In that
                            // case the initial-state callback below is skipped.
                            if (tracker.listeners.add(listener)) {
                                // Only the first listener reads and logs the initial state and
                                // starts tracking. Later listeners reuse the cached currentState.
                                if (tracker.listeners.size == 1) {
                                    tracker.currentState = tracker.readState()
                                    Logger.get().debug(
                                        TrackerLog.TAG,
                                        tracker.javaClass.simpleName + ": initial state = " + tracker.currentState
                                    )
                                    tracker.startTracking()
                                }
                                // Every newly added listener gets the current state at once
                                // instead of waiting for the next change.
                                listener.onStateChanged(tracker.currentState)
                            }
                        }
                        val removal = ListenerRemoval(15, param2 as TrackedController, listener)
                        label = 1
                        // When the producer closes, awaitClose returns and the label-1 arm ends
                        // the job with Unit.
                        if (ProducerSupport.awaitClose(producer, removal, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Polls on a fixed schedule. It waits 30000 ms once, then repeatedly calls poll and
            // waits intervalMs, until the scope is no longer active. With intervalMs of 5000, the
            // first poll comes at about 30 s and each later one starts about 5 s after the
            // previous poll returns.
            2 -> {
                val poller = param2 as Poller
                val scope = param1 as CoroutineScope
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // Stores the scope again before each suspension. Both locals are rebuilt
                        // from the parameters on every entry.
                        param1 = scope
                        label = 1
                        if (CoroutineFunctions.delay(30000L, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    // Label 2 resumes after poll has returned, so the interval wait is started
                    // here before the loop runs again.
                    2 -> {
                        result.throwOnFailure()
                        // The interval is read again on every cycle, so a change to the poller's
                        // config applies from the next wait on.
                        val interval = poller.config.intervalMs
                        param1 = scope
                        label = 3
                        if (CoroutineFunctions.delay(interval, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    3 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                while (true) {
                    // This is the loop's only normal exit. A scope that is no longer active ends
                    // the job with Unit before the next poll.
                    if (!CoroutineFunctions.isScopeActive(scope)) {
                        return Unit
                    }
                    param1 = scope
                    label = 2
                    // Label 2 is set before polling so that a resume after a suspending poll goes
                    // straight to the interval wait.
                    if (poller.poll(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    val interval = poller.config.intervalMs
                    param1 = scope
                    label = 3
                    if (CoroutineFunctions.delay(interval, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
            }
            // Runs gesture detection on the pointer scope, with the captured InteractionCallback
            // wrapped in a GestureBlock. The job ends when detection returns.
            3 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val scope = param1 as PointerScope
                        val handler = GestureBlock(8, param2 as InteractionCallback)
                        label = 1
                        if (GestureSupport.detect(scope, handler, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Marks the screen's UI state as refreshing, runs the captured suspend block, then
            // clears the flag. The flag is set before the block and cleared only after it returns
            // normally.
            4 -> {
                val state = (param1 as ScreenModel).uiState
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // Reads, copies and writes with compareAndSet, retrying until no other
                        // writer changed the state in between. This way only isRefreshing changes
                        // and other fields updated at the same time are kept.
                        while (true) {
                            val value = state.value
                            if (state.compareAndSet(value, (value as ScreenState).copy(isRefreshing = true))) break
                        }
                        // A one-argument suspend block. Its only argument is the continuation, so
                        // it receives this job.
                        val lambda = param2 as Function1<Any?, Any?>
                        label = 1
                        if (lambda.invoke(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Same retry loop as before the block, now resetting isRefreshing to false.
                while (true) {
                    val value = state.value
                    if (state.compareAndSet(value, (value as ScreenState).copy(isRefreshing = false))) break
                }
                return Unit
            }
            // Sets the model's progress to busy, runs the captured SuspendAction, then clears the
            // busy flag. Unlike variant 4, it assigns progress directly instead of using a
            // compare-and-set loop.
            5 -> {
                val model = param1 as ScreenModel
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        model.progress = model.progress.copy(isBusy = true)
                        val action = param2 as SuspendAction
                        label = 1
                        if (action.invoke(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Reached only after the action completes normally, including a resume at label 1.
                model.progress = model.progress.copy(isBusy = false)
                return Unit
            }
            // Starts the host's input service, publishes a new InputSession, and then waits on a
            // cancellable waiter. invoke treats this variant as never completing on its own.
            6 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // The receiver supplied through create is the session scope. It is kept in
                        // param1 because the cancellation handler below needs it.
                        val scope = param1 as SessionScope
                        val host = param2 as HostView
                        param1 = scope
                        label = 1
                        // The waiter wraps the intercepted continuation so that any resume goes
                        // through this coroutine's dispatcher.
                        val continuation = CancellableWaiter(1, ContinuationSupport.intercepted(this))
                        continuation.initCancellability()
                        // The holder and its service come from the host view. Starting the service
                        // comes before the session that wraps them is created.
                        val holder = host.sessionHolder
                        val service = holder.service
                        service.start()
                        val session = InputSession(holder, service)
                        // The session is published before the cancellation handler is attached, so
                        // the handler built from scope and host is registered after the session
                        // exists.
                        holder.activeSession.set(session)
                        // SessionDisposer receives the same scope and host and runs when the wait
                        // is cancelled.
                        continuation.invokeOnCancellation(SessionDisposer(7, scope, host))
                        // If the waiter has already completed, execution falls through to the
                        // throw below instead of suspending.
                        if (continuation.getResult() === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A normal return from the wait is not expected for this variant, so reaching this
                // line raises an error.
                throw KotlinNothingValueException()
            }
            // Waits until the runner's state has an element that matches the StatePredicate.
            // Afterwards it clears the view's composition-context tag, whether the wait ended
            // normally or with an exception.
            7 -> {
                val runner = param1 as CompositionRunner
                val view = param2 as View
                when (label) {
                    0 -> result.throwOnFailure()
                    1 -> {}
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The wait sits inside the try, so a resume carrying a failure or cancellation
                // also reaches the cleanup in the catch.
                try {
                    if (label == 0) {
                        label = 1
                        // FlowOperators.first returns once the predicate accepts a state. The
                        // value it returns is not used.
                        if (FlowOperators.first(runner.state, StatePredicate(2, null, 3), this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        result.throwOnFailure()
                    }
                } catch (e: Throwable) {
                    // Compares by identity, so a tag that was replaced by another runner during
                    // the wait is left alone.
                    if (ViewCompositions.compositionContext(view) === runner) {
                        view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                    }
                    throw e
                }
                if (ViewCompositions.compositionContext(view) === runner) {
                    view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                }
                return Unit
            }
            // Collects the shared stream into the captured ViewState through a ValueCollector. The
            // collection is not expected to end, so a normal return falls through to the throw.
            8 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val stream: ValueStream = param1 as SharedStream
                        // Each value the stream emits reaches the ViewState through this collector
                        // for as long as collection runs.
                        val collector = ValueCollector(4, param2 as ViewState)
                        label = 1
                        if (stream.collect(collector, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A normal completion of collect is treated as impossible for this variant.
                throw KotlinNothingValueException()
            }
            // Once per frame while the scope is active, checks whether the popup's anchor moved on
            // screen and, if so, repositions the popup.
            9 -> {
                val scope: CoroutineScope
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        scope = param1 as CoroutineScope
                    }
                    // A resume after a frame callback runs the same position check as the end of
                    // the loop body before going round again.
                    1 -> {
                        scope = param1 as CoroutineScope
                        result.throwOnFailure()
                        val popup = param2 as PopupView
                        // The array is shared and getLocationOnScreen overwrites it, so the old
                        // coordinates are copied out first. Old (100, 200) against a new anchor
                        // position of (100, 250) differs in y, so updatePosition runs.
                        val location = popup.locationOnScreen
                        if (popup.isAttachedToWindow) {
                            val oldX = location[0]
                            val oldY = location[1]
                            // Writes the anchor's current screen position into the popup's stored
                            // array. The next comparison then starts from these values.
                            popup.anchorView.getLocationOnScreen(location)
                            // updatePosition is called only when x or y actually changed, not on
                            // every frame.
                            if (oldX != location[0] || oldY != location[1]) {
                                popup.updatePosition()
                            }
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // re-check the popup's position on every frame while the scope is active
                while (CoroutineFunctions.isScopeActive(scope)) {
                    // The same callback instance serves every frame.
                    val callback = PopupFrameCallback.INSTANCE
                    param1 = scope
                    label = 1
                    if (context.get(AnimationPolicy.Key) != null) {
                        throw ClassCastException()
                    }
                    // Waits for the next frame from the clock found in this coroutine's context.
                    // When it returns without suspending, the check below runs in the same pass.
                    if (FrameClocks.frameClock(context).withFrameNanos(callback, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    val popup = param2 as PopupView
                    val location = popup.locationOnScreen
                    // A popup that is not attached to a window is skipped for this frame, and the
                    // loop waits for the next one.
                    if (!popup.isAttachedToWindow) {
                        continue
                    }
                    val oldX = location[0]
                    val oldY = location[1]
                    popup.anchorView.getLocationOnScreen(location)
                    if (oldX == location[0] && oldY == location[1]) {
                        continue
                    }
                    popup.updatePosition()
                }
                return Unit
            }
            // Waits 10 s, then logs through the closer's logger, closes the closer and calls the
            // captured callback, in that order.
            10 -> {
                val closer = param1 as DelayedCloser
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        label = 1
                        // A cancellation during this wait is rethrown by the label-1 check, so
                        // nothing is logged, closed or called back.
                        if (CoroutineFunctions.delay(10000L, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The log happens after the delay and before close, so it appears only when the
                // close really goes ahead.
                TaggedLogger.log(closer.logger, MessageSupplier(11))
                closer.close()
                (param2 as Callback).invoke()
                return Unit
            }
            // Loads a set with SetLoader and guarantees that the captured onFinished callback runs
            // once on every path. Those paths are a failure while loading, a failed resume, a
            // failed cast and success. The loaded set itself is not kept.
            11 -> {
                val onFinished = param2 as Function0<Any?>
                val loaded: Any? = when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // A failure thrown straight out of load still calls onFinished before it
                        // is rethrown.
                        try {
                            val loader = param1 as SetLoader
                            label = 1
                            val value = SetLoader.load(loader, this)
                            if (value === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            value
                        } catch (e: Throwable) {
                            onFinished.invoke()
                            throw e
                        }
                    }
                    // On resume, a failed Result is rethrown here, with onFinished called first.
                    1 -> try {
                        result.throwOnFailure()
                        result
                    } catch (e: Throwable) {
                        onFinished.invoke()
                        throw e
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A result that is not a Set fails the cast. onFinished still runs before the
                // exception propagates.
                try {
                    loaded as Set<*>
                } catch (e: Throwable) {
                    onFinished.invoke()
                    throw e
                }
                // Success path. Each path calls onFinished only once because every catch rethrows.
                onFinished.invoke()
                return Unit
            }
            // Resolves the captured device's description through the model's resolver and stores
            // the outcome. A success updates descriptionState, and a failure is only printed.
            12 -> {
                val model = param1 as DeviceDiscoveryModel
                val resolved: Any? = when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val resolver = model.resolver as DescriptionResolver
                        val device = param2 as Device
                        label = 1
                        val value = resolver.resolve(device, this)
                        if (value === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        value
                    }
                    1 -> {
                        result.throwOnFailure()
                        result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val outcome = resolved as ResolveResult
                // The result must be a ResolveSuccess or a ResolveFailure. Any other subtype
                // throws NoWhenBranchMatchedException.
                if (outcome is ResolveSuccess) {
                    val state = model.descriptionState as StateHolder
                    val loadedDescription = DescriptionLoaded(outcome.value)
                    // The loaded description is passed as the new state, together with a null
                    // first argument.
                    state.updateState(null, loadedDescription)
                } else {
                    // Checks for the other expected result type. Anything else ends the job with
                    // an exception instead of being ignored.
                    if (outcome !is ResolveFailure) {
                        throw NoWhenBranchMatchedException()
                    }
                    // The failure goes to standard output with the error appended.
                    // descriptionState is left unchanged.
                    val message = "Failed to resolve device description: " + outcome.error
                    println(message)
                }
                return Unit
            }
            // Handles one discovery event, which arrives as the receiver. A found device that
            // matches the selected id triggers a separate resolve job, and a lost device is handed
            // to the model and awaited.
            13 -> {
                val model = param2 as DeviceDiscoveryModel
                val event = param1 as DiscoveryEvent?
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // A null event fails this check and the DeviceLost check too, so it ends
                        // in NoWhenBranchMatchedException.
                        if (event is DeviceFound) {
                            val device = event.device
                            // Only the currently selected device is resolved. Found events for
                            // other ids are ignored.
                            if (device.id == (model.selection as DeviceSelection).deviceId) {
                                // The variant-12 resolve runs as its own coroutine in the model's
                                // scope. It is not awaited, so this handler finishes right away.
                                CoroutineFunctions.launch(model.scope as CoroutineScope, null, null, SuspendTask(model, device, null, 12), 3)
                            }
                        } else {
                            if (event !is DeviceLost) {
                                throw NoWhenBranchMatchedException()
                            }
                            // Only the lost device's id is passed on to the model.
                            val deviceId = event.deviceId
                            // param1 is cleared before suspending so the handled event is not held
                            // while handleDeviceLost runs.
                            param1 = null
                            label = 1
                            if (DeviceDiscoveryModel.handleDeviceLost(model, deviceId, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Waits one frame while running a FrameAction, then collects the text field node's
            // value flow into its TextFieldState. If the node has no flow, the job ends after the
            // frame.
            14 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val frameAction = FrameAction(23)
                        label = 1
                        // The adapter runs the frame action inside the frame callback. A resume at
                        // label 1 then goes on to the flow check.
                        if (FrameClocks.frameClock(context).withFrameNanos(FrameCallbackAdapter(2, frameAction), this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    2 -> {
                        result.throwOnFailure()
                        throw KotlinNothingValueException()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // valueFlow may be null, and only then does the job finish normally.
                val values = (param1 as TextFieldNode).valueFlow()
                if (values != null) {
                    val collector = ValueCollector(5, param2 as TextFieldState)
                    label = 2
                    // Collection is started with this job as the continuation, and the job reports
                    // itself as suspended. A later normal resume at label 2 throws, because
                    // collection is not expected to end.
                    ObservableValueImpl.collect(values as ObservableValueImpl, collector, this)
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
            // Drives a text cursor's visibility. It first waits for an optional job, then shows
            // the cursor and either holds it visible until cancelled or blinks it every 500 ms. On
            // any exception, including cancellation, the cursor is hidden.
            15 -> {
                val cursor = param2 as CursorState
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // A null job means there is nothing to wait for, and the cursor starts at
                        // once.
                        val job = param1 as Job?
                        if (job != null) {
                            label = 1
                            if (CoroutineFunctions.join(job, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                    }
                    1 -> result.throwOnFailure()
                    // Resumes at labels 2 to 4 postpone throwOnFailure until inside the try below.
                    // A cancellation that arrives during those waits therefore still reaches the
                    // catch and hides the cursor.
                    2, 3, 4 -> {}
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // shows the cursor, then blinks it every 500 ms until cancelled
                try {
                    when (label) {
                        0, 1 -> {
                            // The cursor is always shown first, whether or not it blinks.
                            cursor.alpha.set(1.0f)
                            // A cursor that does not blink stays at alpha 1 until the coroutine is
                            // cancelled.
                            if (!cursor.blinks) {
                                label = 2
                                CoroutineFunctions.awaitCancellation(this)
                                return COROUTINE_SUSPENDED
                            }
                            // Blinking timeline: visible from 0 to 500 ms, hidden until 1000 ms,
                            // visible again until 1500 ms, and so on. Label 3 marks a wait that
                            // ends in the hidden phase, and label 4 a wait that ends in the
                            // visible phase.
                            label = 3
                            if (CoroutineFunctions.delay(500L, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                        2 -> {
                            result.throwOnFailure()
                            throw KotlinNothingValueException()
                        }
                        3 -> result.throwOnFailure()
                        // Label 4 resumes after the hidden phase, so the cursor is shown and the
                        // visible wait starts before the loop continues.
                        4 -> {
                            result.throwOnFailure()
                            cursor.alpha.set(1.0f)
                            label = 3
                            if (CoroutineFunctions.delay(500L, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                    }
                    // Only cancellation or another exception ends this loop.
                    while (true) {
                        cursor.alpha.set(0.0f)
                        label = 4
                        if (CoroutineFunctions.delay(500L, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        cursor.alpha.set(1.0f)
                        label = 3
                        if (CoroutineFunctions.delay(500L, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                } catch (e: Throwable) {
                    // Any exit from the blink cycle leaves the cursor hidden before the exception
                    // propagates.
                    cursor.alpha.set(0.0f)
                    throw e
                }
            }
            // Starts an input session for the text input node with the captured request, then
            // reports suspension. A normal resume at label 1 is treated as impossible and throws.
            16 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                    throw KotlinNothingValueException()
                }
                result.throwOnFailure()
                val node = param1 as TextInputNode
                val request = param2 as SessionRequest
                label = 1
                // InputSessions.start receives this job as its continuation. Its return value is
                // not examined.
                InputSessions.start(node, request, this)
                return COROUTINE_SUSPENDED
            }
            // Asks the platform speech service for its language details through an ordered
            // broadcast and returns whatever the receiver resumes the waiter with. If registering
            // or broadcasting fails, it returns EmptyValue.INSTANCE.
            17 -> {
                // The value returned when the broadcast cannot be set up.
                val fallback = EmptyValue.INSTANCE
                val scope = param1 as CoroutineScope
                when (label) {
                    0 -> {}
                    1 -> {
                        result.throwOnFailure()
                        return result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                result.throwOnFailure()
                val application: Context = param2 as Application
                // Keeps the receiver scope, because the cancellation cleanup below is built with
                // it.
                param1 = scope
                label = 1
                // Like variant 6, the waiter wraps the intercepted continuation and is made
                // cancellable before any handler is attached.
                val continuation = CancellableWaiter(1, ContinuationSupport.intercepted(this))
                continuation.initCancellability()
                val applicationContext = application.applicationContext
                // A flag shared by the receiver and the cancellation cleanup, both built from the
                // same reference.
                val delivered = Ref.BooleanRef()
                val logger = SpeechLog.logger
                TaggedLogger.log(logger, SpeechLogMessage.REGISTERING)
                // The receiver gets the waiter and the application context, so it is the path by
                // which a real answer reaches the caller.
                val receiver = LanguageDetailsReceiver(delivered, continuation, applicationContext)
                // ask the speech recognizer for its language details via an ordered broadcast
                run registration@{
                    try {
                        ContextReceivers.register(
                            applicationContext,
                            receiver,
                            IntentFilter("android.speech.action.GET_LANGUAGE_DETAILS"),
                            4
                        )
                        TaggedLogger.log(logger, SpeechLogMessage.REGISTERED)
                    } catch (e: Exception) {
                        TaggedLogger.logFailure(SpeechLog.logger, e, 3, SpeechLogMessage.REGISTER_FAILED)
                        // The waiter is completed with the fallback before getResult is reached,
                        // so the call below finds it already resumed.
                        continuation.resumeWith(Result.success(fallback))
                        return@registration
                    }
                    try {
                        // Sends the ordered broadcast with no permission, the receiver as the
                        // final result receiver, no scheduler, an initial code of -1, and no
                        // initial data or extras.
                        applicationContext.sendOrderedBroadcast(
                            Intent("android.speech.action.GET_LANGUAGE_DETAILS"),
                            null, receiver, null, -1, null, null
                        )
                        TaggedLogger.log(logger, SpeechLogMessage.BROADCAST_SENT)
                    } catch (e: Exception) {
                        TaggedLogger.logFailure(SpeechLog.logger, e, 3, SpeechLogMessage.BROADCAST_FAILED)
                        // The receiver is already registered at this point, so it is unregistered
                        // here. runCatching swallows any failure of that call so the fallback is
                        // still delivered.
                        runCatching { applicationContext.unregisterReceiver(receiver) }
                        continuation.resumeWith(Result.success(fallback))
                        return@registration
                    }
                    // The cleanup is attached only after both registration and broadcast succeed.
                    // The failure paths have already resumed the waiter.
                    continuation.invokeOnCancellation(ReceiverCleanup(delivered, scope, applicationContext, receiver))
                }
                // Returns either COROUTINE_SUSPENDED or the value the waiter already holds. A
                // later resume at label 1 returns the delivered result directly.
                return continuation.getResult()
            }
            // Forwards the captured PendingRequest to the captured two-argument suspend block and
            // returns whatever the block produces.
            18 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val block = param1 as Function2<Any?, Any?, Any?>
                        val request = param2 as PendingRequest
                        label = 1
                        // Returns the block's result unchanged. If the block suspends, its
                        // eventual value comes back through the label-1 arm.
                        return block.invoke(request, this)
                    }
                    1 -> {
                        result.throwOnFailure()
                        return result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Same forwarding as variant 18, but the argument is the element of a shared
            // ObjectRef.
            19 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val block = param1 as Function2<Any?, Any?, Any?>
                        // The element is read once, when the job starts. Later changes to the ref
                        // are not seen by the block.
                        val element = (param2 as Ref.ObjectRef<*>).element
                        label = 1
                        return block.invoke(element, this)
                    }
                    1 -> {
                        result.throwOnFailure()
                        return result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Calls the captured block with the classifier when one is present and returns the
            // block's result.
            20 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val classifier = param1 as TextClassifier?
                        if (classifier != null) {
                            val block = param2 as Function2<Any?, Any?, Any?>
                            label = 1
                            return block.invoke(classifier, this)
                        }
                        // With no classifier, the job completes immediately with null.
                        return null
                    }
                    1 -> {
                        result.throwOnFailure()
                        return result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Saves the repository's pending entry, if there is one, as a server-origin item, and
            // then clears the pending entry.
            21 -> {
                val repository = param1 as ItemRepository
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // With no pending entry, the save is skipped and execution goes straight
                        // to the clearing step.
                        val pending = repository.pendingEntry.value as PendingEntry?
                        if (pending != null) {
                            val record = pending.record
                            // A category supplied by the caller takes precedence over the one
                            // stored in the record.
                            var category = param2 as Category?
                            val owner = param1 as ItemRepository
                            // An id that matches none of the eleven categories leaves the category
                            // null, and the save receives null. A record whose categoryId equals
                            // Category.THIRD.id is saved as THIRD.
                            if (category == null) {
                                // map the record's category id to its category
                                category = when (record.categoryId) {
                                    Category.FIRST.id -> Category.FIRST
                                    Category.SECOND.id -> Category.SECOND
                                    Category.THIRD.id -> Category.THIRD
                                    Category.FOURTH.id -> Category.FOURTH
                                    Category.FIFTH.id -> Category.FIFTH
                                    Category.SIXTH.id -> Category.SIXTH
                                    Category.SEVENTH.id -> Category.SEVENTH
                                    Category.EIGHTH.id -> Category.EIGHTH
                                    Category.NINTH.id -> Category.NINTH
                                    Category.TENTH.id -> Category.TENTH
                                    Category.ELEVENTH.id -> Category.ELEVENTH
                                    else -> null
                                }
                            }
                            val name = record.name
                            val origin = ItemOrigin.FROM_SERVER
                            val recordLabel = record.label
                            val source = record.source
                            val note = record.note
                            // A missing note is saved as an empty string rather than null.
                            val noteText = note ?: ""
                            label = 1
                            // The fifth argument, true, is fixed for every save from here. The
                            // saved entry returned by this call is cast but not kept.
                            val saved = owner.save(name, origin, recordLabel, source, true, category, noteText, this)
                            if (saved === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            saved as PendingEntry
                        }
                    }
                    1 -> {
                        result.throwOnFailure()
                        result as PendingEntry
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Reached after a successful save, or when nothing was pending. If the save
                // throws, this line is skipped and the pending entry stays set.
                repository.pendingEntry.value = null
                return Unit
            }
            // Starts device discovery on the IO scheduler using the receiver producer, then waits
            // until the producer's channel closes and hands a DiscoveryStop for the same discovery
            // to awaitClose.
            22 -> {
                val discovery = param2 as DeviceDiscovery
                val producer = param1 as ChannelProducer?
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // The receiver must not be null; `!!` throws NullPointerException
                        // otherwise.
                        val start = DiscoveryStart(discovery, producer!!, null, 5)
                        // Kept in param1 because the local producer is rebuilt from param1 when
                        // the job resumes after the IO start.
                        param1 = producer
                        label = 1
                        if (CoroutineFunctions.withContext(IoScheduler.INSTANCE, start, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    2 -> {
                        result.throwOnFailure()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Built only after the start has finished on the IO scheduler. It is then passed
                // to awaitClose.
                val stop = DiscoveryStop(15, discovery)
                // Cleared before the final wait. That wait uses the local producer, and the
                // label-2 resume needs nothing else.
                param1 = null
                label = 2
                if (ProducerSupport.awaitClose(producer!!, stop, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
            // Emits the captured StartInteraction into the interaction source and finishes when
            // the emit does.
            23 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val source = param1 as InteractionSource
                        val interaction = param2 as StartInteraction
                        label = 1
                        if (source.emit(interaction, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Emits the captured EndInteraction into the interaction source. It is the counterpart
            // of variant 23.
            24 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val source = param1 as InteractionSource
                        val interaction = param2 as EndInteraction
                        label = 1
                        if (source.emit(interaction, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Turns an HTTP response, supplied as the receiver, into a SourceFetchResult. The body
            // is read into an ImageSource and paired with a MIME type and a NETWORK origin.
            25 -> {
                val fetcher = param2 as HttpFetcher
                val response: HttpResponse
                val body: Any?
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        response = param1 as HttpResponse
                        // A response without a body fails at once with IllegalStateException("body
                        // == null").
                        val responseBody = response.body ?: throw IllegalStateException("body == null")
                        // The response is kept across the body read because its headers are needed
                        // afterwards.
                        param1 = response
                        label = 1
                        body = HttpFetcher.readBody(fetcher, responseBody, this)
                        if (body === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        response = param1 as HttpResponse
                        result.throwOnFailure()
                        body = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val source = body as ImageSource
                // The MIME type is derived from both the request URL and the response's
                // Content-Type header.
                val mimeType = HttpFetcher.resolveMimeType(fetcher.url, response.headers.contentType())
                val origin = DataOrigin.NETWORK
                return SourceFetchResult(source, mimeType, origin)
            }
            // Animates the sheet's offset back to zero, then marks the sheet as not visible and
            // runs the captured Runnable.
            26 -> {
                val controller = param1 as SheetController
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val animator = controller.offsetAnimator
                        label = 1
                        // Animating by the negative of the current offset ends at zero. An offset
                        // of 120 gives animateBy(-120).
                        if (animator.animateBy(0.0f - animator.offset, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                (controller.visibility.state as MutableValue).setValue(false)
                (param2 as Runnable).run()
                return Unit
            }
            // Waits for a single DragEvent from the channel while a KeepAliveBlock coroutine runs
            // in the receiver scope, and returns that event. The keep-alive job is cancelled on
            // every exit path.
            27 -> {
                val job: Job
                val received: Any? = when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // Launched before the wait so that it runs only while this job waits for
                        // an event.
                        job = CoroutineFunctions.launch(param1 as CoroutineScope, null, null, KeepAliveBlock(2, null, 3), 3)
                        try {
                            val channel: Receiver = param2 as EventChannel
                            // The job is kept in param1 so that a resume can still cancel it.
                            param1 = job
                            label = 1
                            val value = channel.receive(this)
                            if (value === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            value
                        } catch (e: Throwable) {
                            // A failure while starting the receive still cancels the keep-alive
                            // job.
                            job.cancel(null)
                            throw e
                        }
                    }
                    1 -> {
                        job = param1 as Job
                        try {
                            result.throwOnFailure()
                            result
                        } catch (e: Throwable) {
                            job.cancel(null)
                            throw e
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val event = try {
                    received as DragEvent
                } catch (e: Throwable) {
                    job.cancel(null)
                    throw e
                }
                // Success path. The keep-alive job is cancelled before the event is returned.
                job.cancel(null)
                return event
            }
            // Processes drag events from the handler's queue one at a time while the receiver
            // scope is active. activeDrag is cleared when the loop stops, whether by an inactive
            // scope or by an exception.
            28 -> {
                val handler = param2 as DragHandler
                when (label) {
                    0 -> result.throwOnFailure()
                    1, 2 -> {}
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Reading the scope and checking labels happen outside the try, and every resume
                // path re-enters the try.
                val scope = param1 as CoroutineScope
                try {
                    var received: Any?
                    if (label == 1) {
                        result.throwOnFailure()
                        received = result
                    } else {
                        if (label == 2) {
                            result.throwOnFailure()
                        }
                        // Checked before each receive. An inactive context ends processing without
                        // touching the queue.
                        if (!CoroutineFunctions.isContextActive(scope.coroutineContext)) {
                            handler.activeDrag = null
                            return Unit
                        }
                        val events = handler.events as QueueChannel
                        param1 = scope
                        label = 1
                        received = events.receive(this)
                        if (received === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    // handle each received drag event until the scope is no longer active
                    while (true) {
                        val event = received as DragEvent
                        // Both thresholds are converted to pixels for every event, so a density
                        // change applies from the next event.
                        val startThreshold = (handler.density as ScreenDensity).toPx(DragDefaults.START_THRESHOLD)
                        val endThreshold = (handler.density as ScreenDensity).toPx(DragDefaults.END_THRESHOLD)
                        val logic = handler.scrollLogic as ScrollLogic
                        param1 = scope
                        label = 2
                        // Each event is fully processed before the next receive, so events are
                        // handled strictly in queue order.
                        if (DragHandler.processEvent(handler, logic, event, startThreshold, endThreshold, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        if (!CoroutineFunctions.isContextActive(scope.coroutineContext)) {
                            handler.activeDrag = null
                            return Unit
                        }
                        val events = handler.events as QueueChannel
                        param1 = scope
                        label = 1
                        received = events.receive(this)
                        if (received === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                } catch (e: Throwable) {
                    // A failure or cancellation anywhere in the loop also clears the active drag
                    // before propagating.
                    handler.activeDrag = null
                    throw e
                }
            }
            else -> {
                // Covers every variant not matched above. It runs the captured block as a scroll
                // on the ScrollLogic at user-input priority and finishes when the scroll returns.
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val logic = param1 as ScrollLogic
                        // The priority is fixed for every scroll started here.
                        val priority = MutationPriority.UserInput
                        val block = param2 as Function2<Any?, Any?, Any?>
                        label = 1
                        if (logic.scroll(priority, block, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
        }
    }

}
