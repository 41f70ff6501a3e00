/*
 * Runs one of many small suspending bodies inside a single SuspendLambda subclass, where the
 * integer kind picks the body and payload carries its one input object. A caller builds a task
 * with a kind and payload and hands it to a coroutine builder as a function of receiver and
 * continuation. invoke then uses create to make a fresh copy bound to the new continuation and
 * runs invokeSuspend on it. Each body is a label-driven state machine: label is set to the resume
 * point before a suspending call, COROUTINE_SUSPENDED is passed straight up, and invokeSuspend is
 * later re-entered with the callee's outcome. Kind 18 launches a kind 21 task, and kind 1 guards
 * shared registry state with a mutex.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.dispatch3

import android.app.Application
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.spring
import androidx.compose.foundation.MagnifierNode
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl
import androidx.datastore.preferences.core.Preferences
import app.animation.AnimatedOffset
import app.callbacks.FailureMessage
import app.callbacks.InteractionCollector
import app.client.ApiClient
import app.client.Session
import app.codes.*
import app.collection.InteractionBuffer
import app.core.Sdk
import app.diagnostics.AppLog
import ai.config.ChannelHolder
import app.interaction.InteractionCounter
import app.interaction.InteractionHandler
import app.log.Logger
import app.logging.Loggers
import app.media.ChannelDrain
import app.media.LoaderHolder
import app.media2.DebouncedAction
import app.messages.DebugMessage
import app.motion.MotionController
import app.nodes.InputNode
import app.nodes.InteractionNode
import app.nodes.NodeSupport
import app.prefs.PreferencesStore
import app.refresh.RefreshCoordinator
import app.reporting.ReportMessage
import app.reporting.Reporter
import app.runnables.RunnableTask
import app.scope.WorkHost
import app.setup.SetupFlow
import app.setup.SetupStep
import app.tasks.ScopedWork
import app.work.BackgroundJob
import com.calrelix.sdk.asr.client.SessionHandler
import com.calrelix.sdk.asr.client.VoiceLiveClient
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.client.plugins.websocket.webSocket
import java.net.URI
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * Thrown by every body when invokeSuspend is entered with a label that none of its branches
 * expects, such as a label that was never set by a suspension.
 */
private const val RESUME_BEFORE_INVOKE = "call to 'resume' before 'invoke' with coroutine"

/**
 * Coroutine body holder. Each [kind] selects one of the suspend bodies.
 */
class SuspendTask : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Fixed at construction. It selects the branch in create, invoke and invokeSuspend. Kinds 0 to
     * 28 each have their own body, and any other value is copied as 29 and runs the final channel
     * body.
     */
    val kind: Int
    /**
     * Holds the single input of the chosen body. Kind 1 starts with it null and stores its mutex
     * here, so the lock survives a suspension, because locals are lost when invokeSuspend returns.
     */
    var payload: Any? = null
    /**
     * Resume point of the state machine, 0 on first entry. Kinds 0 and 12 never suspend and
     * instead use it as an integer argument that is passed through to their call.
     */
    var label: Int = 0

    /**
     * Builds a kind 1 task (code registration), which needs no payload. The arity is forwarded to
     * SuspendLambda unchanged.
     */
    constructor(arity: Int, completion: Continuation<Any?>?) : super(arity, completion) {
        kind = 1
    }

    /**
     * Used only where label carries data (kinds 0 and 12), so the value given here is copied along
     * rather than reset to 0.
     */
    constructor(payload: Any?, label: Int, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.payload = payload
        this.label = label
    }

    /**
     * General constructor for payload-only kinds. The arity is always 2, matching the two-argument
     * invoke, and label starts at 0.
     */
    constructor(payload: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * Kind 25 wraps a plain suspend block, which runs later as the body's only step.
     */
    constructor(block: suspend () -> Unit, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 25
        payload = block
    }

    /**
     * Produces a fresh task for each start, so the template instance is never itself driven as a
     * state machine. The new task keeps the kind and payload, and label starts back at 0 except
     * for kinds 0 and 12, whose label is data. The value argument is ignored, so no body sees the
     * coroutine receiver.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        val task = when (kind) {
            // The label is copied so the copy calls onResult with the same integer as the
            // template.
            0 -> SuspendTask(payload, label, continuation, 0)
            1 -> SuspendTask(2, continuation)
            2 -> SuspendTask(payload, continuation, 2)
            3 -> SuspendTask(payload, continuation, 3)
            4 -> SuspendTask(payload, continuation, 4)
            5 -> SuspendTask(payload, continuation, 5)
            6 -> SuspendTask(payload, continuation, 6)
            7 -> SuspendTask(payload, continuation, 7)
            8 -> SuspendTask(payload, continuation, 8)
            9 -> SuspendTask(payload, continuation, 9)
            10 -> SuspendTask(payload, continuation, 10)
            11 -> SuspendTask(payload, continuation, 11)
            12 -> SuspendTask(payload, label, continuation, 12)
            13 -> SuspendTask(payload, continuation, 13)
            14 -> SuspendTask(payload, continuation, 14)
            15 -> SuspendTask(payload, continuation, 15)
            16 -> SuspendTask(payload, continuation, 16)
            17 -> SuspendTask(payload, continuation, 17)
            18 -> SuspendTask(payload, continuation, 18)
            19 -> SuspendTask(payload, continuation, 19)
            20 -> SuspendTask(payload, continuation, 20)
            21 -> SuspendTask(payload, continuation, 21)
            22 -> SuspendTask(payload, continuation, 22)
            23 -> SuspendTask(payload, continuation, 23)
            24 -> SuspendTask(payload, continuation, 24)
            // Goes through the block constructor, which sets kind 25 again.
            25 -> SuspendTask(payload as suspend () -> Unit, continuation)
            26 -> SuspendTask(payload, continuation, 26)
            27 -> SuspendTask(payload, continuation, 27)
            28 -> SuspendTask(payload, continuation, 28)
            else -> SuspendTask(payload, continuation, 29)
        }
        // The task is its own continuation, so the cast only changes the static type.
        return task as Continuation<Unit>
    }

    /**
     * Entry point used by coroutine builders: receiver is ignored and completion becomes the
     * parent continuation of the copy that create returns.
     */
    override fun invoke(receiver: Any?, completion: Any?): Any? {
        val task = create(receiver, completion as Continuation<*>) as SuspendTask
        when (kind) {
            // These bodies finish in one step, so the result is discarded and Unit returned
            // directly.
            0, 12 -> {
                task.invokeSuspend(Result.success(Unit))
                return Unit
            }
            // The magnifier body only returns by suspending or throwing, so reporting
            // COROUTINE_SUSPENDED matches whatever the first pass returned.
            28 -> {
                task.invokeSuspend(Result.success(Unit))
                return COROUTINE_SUSPENDED
            }
            else -> return task.invokeSuspend(Result.success(Unit))
        }
    }

    // Starts a suspending call with this task as its continuation; yields COROUTINE_SUSPENDED or the call's result.
    private fun suspendCall(block: suspend () -> Any?): Any? =
        block.startCoroutineUninterceptedOrReturn(this)

    /**
     * Every branch follows one pattern. On label 0 it calls getOrThrow, so a failure handed in at
     * start is rethrown. It sets label before the suspending call, and returns COROUTINE_SUSPENDED
     * if the callee parks. On re-entry, getOrThrow either yields the callee's value or rethrows
     * its exception into the body.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            // Single-step body that reports label as the first argument of onResult on the payload
            // service.
            0 -> {
                result.getOrThrow()
                (payload as ApiService).onResult(label, 0)
                return Unit
            }
            // Fills the RegisteredCode map at most once, even when several coroutines race here,
            // by holding the shared mutex around the check and the fill.
            1 -> {
                val lock: Mutex
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        lock = RegisteredCode.initLock
                        // Kept in payload so the label 1 path can find the same mutex after a
                        // suspended lock resumes.
                        payload = lock
                        label = 1
                        // The label is already 1, so a resumption after waiting for the lock lands
                        // in the next branch with the lock held.
                        if (suspendCall { lock.lock(null) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    // Reached only after lock suspended and was resumed. A failed resume throws
                    // here before the try, so unlock is not attempted for a lock that was never
                    // taken.
                    1 -> {
                        lock = payload as Mutex
                        result.getOrThrow()
                    }
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                try {
                    // Registers every known code once, keyed by its numeric value.
                    if (!RegisteredCode.initialized) {
                        // Later entries overwrite earlier ones that share a code value, so for
                        // duplicates the last one in this list wins.
                        for (entry in listOf(
                            Code01, Code02, Code03, Code04, Code05, Code06, Code07, Code08, Code09, Code10,
                            Code11, Code12, Code13, Code14, Code15, Code16, Code17, Code18, Code19, Code20,
                            Code21, Code22, Code23, Code24, Code25, Code26, Code27, Code28, Code29, Code30,
                            Code31, Code32, Code33, Code34, Code35, Code36, Code37, Code38, Code39, Code40,
                            Code41, Code42, Code43, Code44, Code45, Code46, Code47, Code48, Code49, Code50,
                            Code51, Code52, Code53, Code54, Code55, Code56, Code57,
                        )) {
                            // A failed put skips only that entry, and the loop goes on with the
                            // rest.
                            try {
                                RegisteredCode.byCode.put(entry.code, entry)
                            } catch (e: Exception) {
                            }
                        }
                        // Set inside the lock, so a waiter that acquires the mutex afterwards sees
                        // true and skips the loop.
                        RegisteredCode.initialized = true
                    }
                } finally {
                    // Runs on both normal and exceptional exit from the registration, so the mutex
                    // is never left held by this body.
                    lock.unlock(null)
                }
                return Unit
            }
            // Springs the payload's offset animation back to 0 with stiffness 400 and a visibility
            // threshold of 0.5, so the animation ends once it is within half a unit of the target.
            2 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val state = (payload as AnimatedOffset).animationState as AnimationState<Float, AnimationVector1D>
                        val spec = spring(stiffness = 400f, visibilityThreshold = 0.5f)
                        label = 1
                        // The third argument is passed to animateTo unchanged.
                        if (suspendCall { state.animateTo(0f, spec, true) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                return Unit
            }
            // Runs the payload job to completion and ignores its result.
            3 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val job = payload as BackgroundJob
                        label = 1
                        if (suspendCall { job.run() } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                return Unit
            }
            // Opens the client's WebSocket session and turns any non-cancellation failure into a
            // failed connected signal plus a log entry.
            4 -> {
                val client = payload as VoiceLiveClient
                // Read before the label dispatch so both the first pass and the resumed pass can
                // complete it on failure.
                val connected = client.connected
                val cause: Throwable
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        cause = try {
                            val httpClient = client.httpClient
                            val url = client.url
                            // The handler object is the session body that webSocket runs once the
                            // socket is open.
                            val handler = SessionHandler(client, null) as suspend DefaultClientWebSocketSession.() -> Unit
                            label = 1
                            // A normal return from webSocket means the session ended without an
                            // error, so nothing is logged.
                            return if (suspendCall { httpClient.webSocket(url, block = handler) } === COROUTINE_SUSPENDED) {
                                COROUTINE_SUSPENDED
                            } else {
                                Unit
                            }
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            e
                        }
                    }
                    // A resumed session that ends normally returns Unit. An exception delivered
                    // through result is sorted the same way as on the first pass.
                    1 -> {
                        cause = try {
                            result.getOrThrow()
                            return Unit
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            e
                        }
                    }
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                val failure: Throwable
                // Only DNS-style failures (unresolved address or unknown host) are wrapped with a
                // host-specific message. Every other cause is used as is.
                if (cause !is UnresolvedAddressException && cause !is UnknownHostException) {
                    failure = cause
                } else {
                    // Tries to name the host for the message. For example, a URL with a valid host
                    // yields that host, one that parses without a host gives "(no host)", and one
                    // that fails to parse gives "(bad url)".
                    val host = try {
                        URI(client.url).host ?: "(no host)"
                    } catch (e: Exception) {
                        "(bad url)"
                    }
                    failure = Exception(
                        "Voice Live WebSocket host could not be resolved (DNS). Host=" + host +
                            ". Check network/DNS and Speech region (no extra spaces). Foundry Voice Live uses your Azure resource name as the subdomain (VoiceConfig.azureVoiceLiveResourceName / avlr), not the region; when avlr is empty the SDK uses {region}.cognitiveservices.azure.com.",
                        cause,
                    )
                }
                // Completes the signal only if no earlier outcome was recorded, so a waiter on
                // connected sees the first result and no later one.
                if (!connected.isCompleted) {
                    connected.completeExceptionally(failure)
                }
                val message = cause.message
                // The log reason falls back to the exception's simple class name when the message
                // is null or blank, for example "UnknownHostException".
                val reason = if (message != null && !message.isBlank()) message else cause.javaClass.simpleName
                // Logs the original cause, not the wrapped failure, with a FailureMessage built
                // from the reason and the client.
                Logger.logError(client.logger, cause, 3, FailureMessage(6, reason, client))
                return Unit
            }
            // Reads one snapshot of the preferences data store and returns it as a map.
            5 -> {
                val value: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val data = (payload as PreferencesStore).dataStore.data
                        label = 1
                        value = suspendCall { data.firstOrNull() }
                        if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    // On resumption the snapshot comes from result, so both paths meet at the same
                    // conversion below.
                    1 -> value = result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                // A null snapshot, such as from a flow that ended with no items, gives an empty
                // map instead of null.
                val preferences = value as Preferences?
                return preferences?.asMap() ?: emptyMap<Preferences.Key<*>, Any>()
            }
            // Runs the host's scoped work inside a child coroutineScope, so this body finishes
            // only after every child the work launches has finished.
            6 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val host = payload as WorkHost
                        label = 1
                        val work = ScopedWork(host, null, 6) as suspend CoroutineScope.() -> Any?
                        if (suspendCall { coroutineScope(work) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                return Unit
            }
            // Collects the handler's interaction stream into a fresh buffer until the stream ends
            // or the coroutine is cancelled.
            7 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val handler = payload as InteractionHandler
                        label = 1
                        val buffer = InteractionBuffer()
                        val interactions = handler.interactionSource.interactions
                        // Each started task gets its own buffer, so state is not shared between
                        // collections.
                        val collector = InteractionCollector(1, buffer, handler)
                        if (suspendCall { interactions.collect(collector) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                return Unit
            }
            // Runs the pointer input node's event handler with the node as its receiver.
            8 -> {
                val node = payload as SuspendingPointerInputModifierNodeImpl
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val handler = node.pointerInputEventHandler
                        // This body uses resume point 2 rather than 1, and the label 1 and 2
                        // branches below both end in the same way.
                        label = 2
                        if (suspendCall { handler.invoke(node) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1, 2 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                return Unit
            }
            // Collects the payload flow and drops its values, so the flow's own side effects are
            // the point.
            9 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val flow = payload as Flow<*>
                        label = 1
                        // Finishes only when the flow completes.
                        if (suspendCall { flow.collect() } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                return Unit
            }
            // Debounces the payload action: it clears fired, marks the action running, waits
            // delayMillis, then fires the block. For example, with delayMillis 300 the block runs
            // 300 ms after start unless the wait is cancelled first.
            10 -> {
                val action = payload as DebouncedAction
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        try {
                            if (action.fired) {
                                action.fired = false
                            }
                            // Set before waiting so other code can see that a debounce is pending.
                            action.running = true
                            val delayMillis = action.delayMillis
                            label = 1
                            if (suspendCall { delay(delayMillis) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        } catch (e: Throwable) {
                            action.running = false
                            throw e
                        }
                    }
                    1 -> {
                        try {
                            result.getOrThrow()
                        } catch (e: Throwable) {
                            action.running = false
                            throw e
                        }
                    }
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                // fired is set before the block runs, so it is already true while the block
                // executes.
                try {
                    action.fired = true
                    Logger.log(Loggers.current(), DebugMessage(28, action))
                    action.block.invoke()
                } catch (e: Throwable) {
                    action.running = false
                    throw e
                }
                // Cleared only after the block returns normally. The catch above clears it on
                // failure.
                action.running = false
                return Unit
            }
            // Runs the payload suspend block and returns its value, so the task's result is the
            // block's result.
            11 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val block = payload as suspend () -> Any?
                        label = 1
                        // Returns whatever the call returns, including COROUTINE_SUSPENDED, so a
                        // suspension passes up with label already 1.
                        return suspendCall { block() }
                    }
                    1 -> return result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
            }
            // Single-step body that logs a ReportMessage built from the payload reporter and the
            // integer carried in label.
            12 -> {
                result.getOrThrow()
                Logger.log(AppLog.logger, ReportMessage(payload as Reporter, label, 0))
                return Unit
            }
            // Initializes the SDK with the payload application and finishes when initialization
            // completes.
            13 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val application = payload as Application
                        label = 1
                        if (suspendCall { Sdk.initialize(application) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                return Unit
            }
            // Returns the result of the payload holder's loader.
            14 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val loader = (payload as LoaderHolder).loader
                        label = 1
                        return suspendCall { loader.load() }
                    }
                    1 -> return result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
            }
            // Clears a non-empty set state after 10000 ms. An empty set returns at once without
            // waiting.
            15 -> {
                val state = payload as MutableState<Set<*>>
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        if (state.value.isEmpty()) {
                            return Unit
                        }
                        label = 1
                        if (suspendCall { delay(10000L) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                // Replaces the state value with an empty set even if other code changed the set
                // during the wait.
                state.value = emptySet<Any?>()
                return Unit
            }
            // Opens the payload session's id on the shared SDK client and returns the call's
            // result.
            16 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val client = Sdk.client
                        val sessionId = (payload as Session).id
                        label = 1
                        return suspendCall { client.openSession(sessionId) }
                    }
                    1 -> return result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
            }
            // Passes the payload flag to the shared SDK client and returns the call's result.
            17 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val client = Sdk.client
                        // A null payload is passed through as null.
                        val enabled = payload as Boolean?
                        label = 1
                        return suspendCall { client.setEnabled(enabled) }
                    }
                    1 -> return result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
            }
            // Waits 5000 ms, then starts a refresh on the payload client's coordinator.
            18 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        if (suspendCall { delay(5000L) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                val coordinator = (payload as ApiClient).coordinator
                // Launches a kind 21 task, so the refresh runs in the coordinator's scope rather
                // than in this task.
                coordinator.scope.launch(block = SuspendTask(coordinator, null, 21) as suspend CoroutineScope.() -> Unit)
                return Unit
            }
            // Runs the payload setup step to completion.
            19 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val step = payload as SetupStep
                        label = 1
                        if (suspendCall { step.run() } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                return Unit
            }
            // Starts the payload setup flow and finishes when start returns.
            20 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val setup = payload as SetupFlow
                        label = 1
                        if (suspendCall { setup.start() } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                return Unit
            }
            // Marks the coordinator as refreshing, runs its request on a new thread, and clears
            // the mark after 10000 ms.
            21 -> {
                val coordinator = payload as RefreshCoordinator
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Set before the thread starts, so observers see refreshing before any
                        // work can finish.
                        coordinator.refreshing.value = true
                        val worker = coordinator.worker
                        val request = coordinator.request
                        // A plain thread runs the request, so it does not pause this coroutine,
                        // and this body does not wait for it to end.
                        Thread(RunnableTask(12, worker, request)).start()
                        label = 1
                        if (suspendCall { delay(10000L) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                // The flag follows the 10-second timer, not the end of the thread's work.
                coordinator.refreshing.value = false
                return Unit
            }
            // Waits 3000 ms, then calls the payload function once.
            22 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        if (suspendCall { delay(3000L) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                (payload as () -> Any?).invoke()
                return Unit
            }
            // Runs the controller's animate routine to completion.
            23 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val controller = payload as MotionController
                        label = 1
                        if (suspendCall { MotionController.animate(controller) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                return Unit
            }
            // Waits for the payload deferred and returns its value.
            24 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val deferred = payload as CompletableDeferred<*>
                        label = 1
                        // If the deferred completed with an exception, await throws it, either
                        // directly or through getOrThrow on resumption.
                        return suspendCall { deferred.await() }
                    }
                    1 -> return result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
            }
            // Runs the wrapped suspend block once.
            25 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val block = payload as suspend () -> Unit
                        label = 1
                        if (suspendCall { block() } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                return Unit
            }
            // Collects the node's interactions with a counter that shares three integer counters,
            // which start at 0 for each task.
            26 -> {
                val node = payload as InteractionNode
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val firstCounter = Ref.IntRef()
                        val secondCounter = Ref.IntRef()
                        val thirdCounter = Ref.IntRef()
                        val interactions = node.interactionSource.interactions
                        // The counters are boxed so the collector and the node see the same values
                        // as they change.
                        val collector = InteractionCounter(firstCounter, secondCounter, thirdCounter, node, 3)
                        label = 1
                        if (suspendCall { interactions.collect(collector) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                return Unit
            }
            // Hands the payload node to the shared processing routine.
            27 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val node = payload as InputNode
                        label = 1
                        if (suspendCall { NodeSupport.process(node, null) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                return Unit
            }
            // Refreshes the magnifier after each draw signal. It waits on the node's channel, then
            // waits for the next frame and updates the content.
            28 -> {
                val node = payload as MagnifierNode
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val channel = node.drawSignalChannel
                        // With no channel the body skips the wait and goes straight to the loop.
                        if (channel != null) {
                            label = 1
                            if (suspendCall { channel.receive() } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    // Resume point after a frame wait: the content is updated first, and then the
                    // body waits for the next signal, the same as the rest of the loop pass.
                    2 -> {
                        result.getOrThrow()
                        node.magnifier?.updateContent()
                        val channel = node.drawSignalChannel
                        if (channel != null) {
                            label = 1
                            if (suspendCall { channel.receive() } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                    }
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                // Waits for a draw signal, then refreshes the magnifier on the next frame, forever.
                while (true) {
                    // Frame waits and updates happen only while a magnifier exists, otherwise the
                    // loop goes straight back to the channel.
                    if (node.magnifier != null) {
                        label = 2
                        if (suspendCall { withFrameMillis { } } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        node.magnifier?.updateContent()
                    }
                    // The channel is read again on each pass, so a replaced channel is picked up.
                    val channel = node.drawSignalChannel
                    if (channel != null) {
                        label = 1
                        if (suspendCall { channel.receive() } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                }
            }
            else -> {
                // Default body for kind 29 and any other kind: it drains the holder's channel
                // inside a child coroutineScope.
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val channel = (payload as ChannelHolder).channel
                        label = 1
                        // The drain's result, or COROUTINE_SUSPENDED, is returned directly, so the
                        // task's result is whatever the drain produces.
                        val drain = ChannelDrain(channel, null, 27) as suspend CoroutineScope.() -> Any?
                        return suspendCall { coroutineScope(drain) }
                    }
                    1 -> return result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
            }
        }
    }
}
