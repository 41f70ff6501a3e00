/*
 * Holds one suspend body out of several, chosen by an integer variant and stored with an argument
 * and a captured value. create copies the variant and captured value into a fresh instance and
 * sets argument to the value passed, except for variant 1, which keeps its own argument, and
 * unknown variants, which become 9. invoke builds that copy and runs its body once. The bodies run
 * a blocking block under job cancellation, wire settings and discovery callbacks, replace a job in
 * a shared slot, wait on a deferred result, set up a server and register an activity result
 * launcher.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.bootstrap

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.config.AppConfig
import app.devicecontrol.DeviceRepository
import app.discovery.DiscoveryEvent
import app.events.SectionEvents
import app.settings.SettingViewModel
import app.streaming.MediaServer
import io.ktor.http.Url
import io.ktor.serialization.kotlinx.json.json
import io.ktor.server.application.Application
import io.ktor.server.application.install
import io.ktor.server.plugins.autohead.AutoHeadResponse
import io.ktor.server.plugins.contentnegotiation.ContentNegotiation
import io.ktor.server.plugins.partialcontent.PartialContent
import io.ktor.server.routing.routing
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend lambda shared by several call sites; [variant] selects which body runs.
 */
class SetupCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * Fixed at construction; the function constructor always sets 7, and create maps any value
     * outside 0 to 8 to 9.
     */
    val variant: Int
    /**
     * Input of the body; create overwrites it with the passed value for all variants except 1 and
     * the else case.
     */
    var argument: Any? = null
    /**
     * Read-only data cast to a different type per variant: a block for 0 and 7, a MutableState for
     * 1, a DeviceRepository for 5, a MediaServer for 8 and an AppConfig for the else case.
     */
    val captured: Any?

    constructor(argument: Any?, captured: Any?, completion: Continuation<*>?, variant: Int) :
        super(2, completion as Continuation<Any?>?) {
        this.variant = variant
        this.argument = argument
        this.captured = captured
    }

    /**
     * argument stays null until create assigns it.
     */
    constructor(captured: Any?, completion: Continuation<*>?, variant: Int) :
        super(2, completion as Continuation<Any?>?) {
        this.variant = variant
        this.captured = captured
    }

    constructor(block: Function2<Any?, Any?, Any?>, completion: Continuation<*>?) :
        super(2, completion as Continuation<Any?>?) {
        this.variant = 7
        this.captured = block
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        when (variant) {
            1 -> SetupCoroutine(argument, captured, completion, 1)
            // Rebuilds through the function constructor so that captured keeps its function type
            // and the variant stays 7.
            7 -> SetupCoroutine(captured as Function2<Any?, Any?, Any?>, completion).also { it.argument = value }
            0, 2, 3, 4, 5, 6, 8 -> SetupCoroutine(captured, completion, variant).also { it.argument = value }
            else -> SetupCoroutine(argument, captured, completion, 9)
        }

    /**
     * completion must be a Continuation, or the cast throws. Variants 0, 2, 3, 6 and 7 return the
     * body's value. Variant 4 throws. All others return Unit.
     */
    override operator fun invoke(value: Any?, completion: Any?): Any? {
        val lambda = create(value, completion as Continuation<*>) as SetupCoroutine
        return when (variant) {
            0, 2, 3, 6, 7 -> lambda.invokeSuspend(Result.success(Unit))
            4 -> {
                lambda.invokeSuspend(Result.success(Unit))
                throw NullPointerException()
            }
            else -> {
                lambda.invokeSuspend(Result.success(Unit))
                Unit
            }
        }
    }

    /**
     * The result parameter is never read, so each body runs straight through and its last value
     * becomes the return value.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (variant) {
            0 -> {
                // runs the block on this thread, interruptible through the job's cancellation
                val context = (argument as CoroutineScope).coroutineContext
                val block = captured as () -> Any?
                try {
                    // threadState tracks this blocking call; its s field takes what ei.f0_2.w
                    // returns for the scope's job.
                    val threadState = ei.f2_2()
                    threadState.s = ei.f0_2.w(context.job, true, threadState)
                    val state = ei.f2_2.t
                    // The block runs when state reads 2 or 3, or reads 0 and the swap to 0
                    // succeeds; a failed swap retries, and any other value goes to ei.f2_2.k and
                    // then throws.
                    while (true) {
                        val current = state.get(threadState)
                        if (current != 0) {
                            if (current != 2 && current != 3) {
                                ei.f2_2.k(current)
                                throw NullPointerException()
                            }
                        } else if (!state.compareAndSet(threadState, current, 0)) {
                            continue
                        }
                        try {
                            return block()
                        } finally {
                            // Runs whether block returns or throws.
                            threadState.j()
                        }
                    }
                } catch (e: InterruptedException) {
                    // An interrupt during setup or the block turns into a CancellationException
                    // with the InterruptedException as its cause.
                    throw CancellationException("Blocking call was interrupted due to parent cancellation")
                        .initCause(e)
                }
            }
            1 -> {
                val viewModel = argument as SettingViewModel
                val sectionState = captured as MutableState<String>
                // Loads the current section once, then installs the same reload as the global
                // callback, replacing any earlier one; it reads sectionState at each call, so
                // later changes are seen.
                viewModel.loadSectionSelected(sectionState.value)
                SectionEvents.instance.onSectionChanged = { viewModel.loadSectionSelected(sectionState.value) }
                Unit
            }
            2 -> {
                val state = argument as i4.r0_2
                // True only for an i4.d_2 whose a does not exceed the captured a; for example, 3
                // against a captured 5 gives true, and 6 gives false.
                state is i4.d_2 && state.a <= (captured as i4.d_2).a
            }
            3 -> {
                // true when every key is migrated or any requested key is still missing
                val names = (argument as m4.a_2).a().keys.map { it.a }
                val keysToMigrate = captured as Set<String>
                // The first check tests the set's identity, not its contents; with names {a, b}
                // and keys {a, c}, c is missing, so the result is true.
                keysToMigrate === l4.k_2.a || keysToMigrate.any { it !in names }
            }
            4 -> throw NullPointerException()
            5 -> {
                val event = argument as DiscoveryEvent
                when (event) {
                    is DiscoveryEvent.Found -> {
                        val device = event.device
                        // Uppercasing first makes the match case-insensitive, so "admr" in the
                        // name also passes.
                        val name = device.friendlyName.uppercase()
                        if (name.contains("ADMR")) {
                            // Devices are keyed by the host of their location URL, so a later
                            // device at the same host replaces the earlier entry.
                            val host = Url(device.location).host
                            (captured as DeviceRepository).devices.update { it + (host to device) }
                        }
                        Unit
                    }
                    is DiscoveryEvent.Empty -> Unit
                }
            }
            6 -> {
                val scope = argument as CoroutineScope
                val slot = captured as q0.h_2
                // Empties the slot and launches a job that cancels the previous job and waits for
                // it to finish.
                val previous = slot.b.getAndSet(null) as Job?
                val reference = slot.b
                val job = scope.launch { previous?.cancelAndJoin() }
                // the new job only counts if no other job took the slot meanwhile
                var started = true
                // The loop ends with true on a successful swap, or with false once another job
                // already fills the slot; a failed swap that then reads null tries again.
                while (!reference.compareAndSet(null, job)) {
                    if (reference.get() != null) {
                        started = false
                        break
                    }
                }
                started
            }
            7 -> {
                // The scope's context must hold an interceptor, or the !! throws.
                val interceptor = (argument as CoroutineScope).coroutineContext[ContinuationInterceptor]!!
                val block = captured as suspend CoroutineScope.() -> Any?
                val deferred = CompletableDeferred<Any?>()
                // UNDISPATCHED starts block on this thread until its first suspension, so a block
                // that never suspends has already completed deferred when the loop is reached.
                GlobalScope.launch(interceptor, CoroutineStart.UNDISPATCHED) { deferred.complete(block()) }
                // waiting may be interrupted; keep waiting until the result is ready
                while (!deferred.isCompleted) {
                    try {
                        // Blocks on the same interceptor until deferred has a value, then returns
                        // that value at once.
                        return runBlocking(interceptor) { deferred.await() }
                    } catch (e: InterruptedException) {
                        continue
                    }
                }
                // Reached when a loop check finds deferred already complete, such as after a block
                // that never suspends.
                deferred.getCompleted()
            }
            8 -> {
                val application = argument as Application
                // Plugins are installed before routing so the media server's routes get JSON
                // negotiation, automatic HEAD replies and partial-content ranges.
                application.install(ContentNegotiation) { json() }
                application.install(AutoHeadResponse)
                application.install(PartialContent)
                val server = captured as MediaServer
                application.routing { server.configureRoutes(this, application) }
                Unit
            }
            else -> {
                val context = argument as Context
                // Any other context fails with an IllegalStateException that names it.
                val activity = context as? ComponentActivity
                    ?: error("$context context is not instance of ComponentActivity")
                val config = captured as AppConfig
                val activityState = config.activity
                val launcherState = config.launcher
                // Unregisters any earlier launcher and clears both states before storing the new
                // activity, so repeated calls leave a single registration.
                launcherState.value?.unregister()
                activityState.value = null
                launcherState.value = null
                activityState.value = activity
                // Registers under config.key with the contract from g.a_2(3); each outcome goes to
                // config.onResult together with this activity.
                val launcher = activity.activityResultRegistry.register(config.key, g.a_2(3)) { outcome ->
                    config.onResult(activity, outcome)
                }
                launcherState.value = launcher
                // config.release runs when this activity reaches ON_DESTROY.
                activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) config.release()
                })
                Unit
            }
        }
    }
}
