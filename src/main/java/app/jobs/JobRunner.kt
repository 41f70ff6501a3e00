/*
 * Runs one of seven jobs chosen by taskType, casting the three constructor slots to whatever
 * argument types that job needs. The work-scheduling path uses two of them in order: case 4
 * (startWork) looks up the work spec and registers the work in the scheduler's running and
 * enqueued maps under scheduler.lock. It then launches the work and attaches a new JobRunner of
 * type 3 as the future's listener. Case 3 then removes the finished run and tells every listener
 * whether to reschedule. Cases 1 and 2 complete a ResultCompleter unless a cancel flag is set, and
 * the rest store a referrer, start an action mode, or configure and start a font loader.
 */
package app.jobs

import android.content.BroadcastReceiver
import android.content.Context
import android.content.SharedPreferences
import app.actions.VoidAction
import app.bootstrap.CoroutineBuilders
import app.bootstrap.ValueEncoder
import app.callbacks.CursorColumns
import app.dispatch2.TaskRunnable
import app.emoji.DefaultFontLoader
import app.emoji.FontLoader
import app.emoji.LoadCallback
import app.emojiconfig.FontLoaderConfig
import app.firebase.installations.InstallationHelper
import app.fontprovider.FontProviderHelper
import app.futures.ResultCompleter
import app.futures.ResultFuture
import app.iconui.ActionModeCallbackWrapper
import app.iconui.ActionModeHandle
import app.iconui.ActionModeHolder
import app.iconui.DiscoveredDeviceCompanion
import app.logging.LogTag
import app.net.status.startFuture
import app.prefs.PreferenceStore
import app.processing.ConnectionStatus
import app.processing.IdValue
import app.processing.ScrollController
import app.processing.WorkScheduler
import app.processing.XmlEvent
import app.referrer.ReferrerLog
import app.runtime.ApiEndpointResolver
import app.runtime.LaunchRequest
import app.state.AiState
import app.work.CallableTask
import app.workspec.WorkSpecRecord
import com.calrelix.sdk.asr.client.DispatchLambda
import com.google.android.gms.internal.measurement.d4_2
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import org.matomo.sdk.extra.InstallReferrerReceiver

/** Runs one of several tasks selected by [taskType]; the three slots carry that task's arguments. */
class JobRunner(
    val target: Any,
    val callback: Any,
    val payload: Any,
    val taskType: Int
) : Runnable {
    override fun run() {
        // Only case 3 overwrites this flag; if get() throws an interrupted or execution exception
        // it stays true, so listeners are then told reschedule = true.
        var consume = true
        val actionType = this.taskType
        when (actionType) {
            0 -> {
                val context = this.target as Context
                val referrer = this.callback as String
                val pendingResult = this.payload as BroadcastReceiver.PendingResult
                val applicationContext = context.applicationContext
                // Lazily creates the shared store on first use
                val store = PreferenceStore.instance ?: synchronized(PreferenceStore::class.java) {
                    // The instance is read again inside the lock so that two threads racing past
                    // the first null check cannot each create a store.
                    PreferenceStore.instance ?: PreferenceStore(applicationContext).also { PreferenceStore.instance = it }
                }
                (store.preferences as SharedPreferences).edit().putString("referrer.extras", referrer).apply()
                LogTag.tag(InstallReferrerReceiver.a)
                ReferrerLog.log(referrer)
                // The pending broadcast result is finished last, so the receiver stays alive until
                // the referrer is saved and logged.
                pendingResult.finish()
            }
            1 -> {
                val cancelled = this.target as AtomicBoolean
                val completer = this.callback as ResultCompleter<Unit?>
                val target = this.payload
                // If the flag is already set, the completer is left untouched: it gets neither a
                // result nor an exception.
                if (!cancelled.get()) {
                    try {
                        (target as DispatchLambda).invoke()
                        completer.setResult(null as Unit?)
                    } catch (e: Throwable) {
                        // Any Throwable, including errors, goes to the completer instead of
                        // escaping to the thread running this job.
                        completer.setException(e)
                    }
                }
            }
            3 -> {
                val scheduler = this.target as WorkScheduler
                val future = this.callback as ResultFuture<Boolean>
                val target3 = this.payload
                val executor = target3 as XmlEvent
                try {
                    // When startWork adds this runner as the future's listener, the future is
                    // already done, so get() returns at once.
                    consume = future.future.get()
                } catch (e2: InterruptedException) {
                } catch (e3: ExecutionException) {
                }
                synchronized(scheduler.lock) {
                    val fromWorkSpec = AiState.toGenerationId(executor.spec)
                    val workSpecId = fromWorkSpec.workSpecId
                    // The entry is removed only if it is this same executor by identity, so a
                    // newer run registered under the same id is kept.
                    if (scheduler.getRunning(workSpecId) === executor) {
                        scheduler.removeRunning(workSpecId)
                    }
                    ApiEndpointResolver.get()
                        .debug(WorkScheduler.TAG, WorkScheduler::class.java.getSimpleName() + " " + workSpecId + " executed; reschedule = " + consume)
                    val it = scheduler.listeners.iterator()
                    while (it.hasNext()) {
                        val listener = it.next() as ConnectionStatus
                        listener.onExecuted(fromWorkSpec, consume)
                    }
                }
            }
            2 -> {
                val cancelled = this.target as AtomicBoolean
                val completer = this.callback as ResultCompleter<Any?>
                val target4 = this.payload
                if (!cancelled.get()) {
                    try {
                        // Unlike case 1, the action's return value is passed on as the result.
                        val invoke = (target4 as VoidAction).invoke()
                        completer.setResult(invoke)
                    } catch (e4: Throwable) {
                        completer.setException(e4)
                    }
                }
            }
            4 -> {
                this.startWork()
            }
            5 -> {
                val holder = this.target as ActionModeHolder
                val block = this.callback as DiscoveredDeviceCompanion
                val handle = this.payload as ActionModeHandle
                val mode = holder.view.startActionMode(ActionModeCallbackWrapper(block), 1)
                holder.actionMode = mode
                // A null mode means no action mode was started, so the handle is closed rather
                // than left open.
                if (mode == null) {
                    handle.close()
                }
            }
            else -> {
                val holder2 = this.target as FontLoaderConfig
                val failureCallback = this.callback as CursorColumns
                val executor2 = this.payload as ThreadPoolExecutor
                try {
                    val state = FontProviderHelper.findLoaderState(holder2.context)
                    if (state == null) {
                        // This throw sits inside the try, so a missing provider also reaches
                        // failureCallback and the executor shutdown below.
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                    val loader = state.loader as DefaultFontLoader
                    synchronized(loader.lock) {
                        // The executor is set under the loader's own lock before load() so that
                        // loading uses this executor.
                        loader.executor = executor2
                    }
                    (state.loader as FontLoader).load(LoadCallback(failureCallback, executor2))
                } catch (th: Throwable) {
                    failureCallback.onFailure(th)
                    // The executor is shut down only on failure; on success it stays in use by the
                    // loader.
                    executor2.shutdown()
                }
            }
        }
    }

    /**
     * Reads the WorkSpecRecord for the requested id and decides, under scheduler.lock, whether to
     * start it, add it to an existing run, or hand it to a TaskRunnable without starting it.
     */
    private fun startWork() {
        val target = this.target as InstallationHelper
        val idValue = this.callback as IdValue
        val scheduler = target.primary as WorkScheduler
        val fromWorkSpec = idValue.id
        val workSpecId = fromWorkSpec.workSpecId
        val builder: ArrayList<IdValue?> = ArrayList<IdValue?>()
        val record = scheduler.workStore.execute(CallableTask(scheduler, builder, workSpecId, 1)) as WorkSpecRecord?
        if (record == null) {
            ApiEndpointResolver.get()
                .warn(WorkScheduler.TAG, "Didn't find WorkSpec for id $fromWorkSpec")
            // With no record, nothing is registered; the id is passed to a TaskRunnable on the
            // task executor.
            scheduler.taskExecutor.executor.execute(TaskRunnable(6, scheduler, fromWorkSpec))
            return
        }
        synchronized(scheduler.lock) {
            // Taking scheduler.lock again here is allowed because JVM monitors are reentrant, so
            // the nested block cannot deadlock.
            val isRunning = synchronized(scheduler.lock) {
                scheduler.getRunning(workSpecId) != null
            }
            if (isRunning) {
                val enqueued = scheduler.enqueued.get(workSpecId) as MutableSet<IdValue>
                val next = enqueued.iterator().next()
                // Generations are compared through the first id already enqueued: if generation 2
                // is running, a request for generation 2 joins the set, and a request for
                // generation 3 is handed off instead.
                if (next.id.generation == fromWorkSpec.generation) {
                    enqueued.add(idValue)
                    ApiEndpointResolver.get()
                        .debug(WorkScheduler.TAG, "Work $fromWorkSpec is already enqueued for processing")
                } else {
                    scheduler.taskExecutor.executor.execute(TaskRunnable(6, scheduler, fromWorkSpec))
                }
                return
            }
            // A stored record whose generation differs from the requested one is never started.
            if (record.generation != fromWorkSpec.generation) {
                scheduler.taskExecutor.executor.execute(TaskRunnable(6, scheduler, fromWorkSpec))
                return
            }
            val resolvedTarget = d4_2(
                scheduler.coroutineContext,
                scheduler.config,
                scheduler.taskExecutor,
                scheduler,
                scheduler.workStore,
                record,
                builder
            )
            val service = XmlEvent(resolvedTarget)
            val coroutineContext = service.actionExecutor.b.plus(CoroutineBuilders.dispatcher())
            val future = startFuture(LaunchRequest(coroutineContext, ValueEncoder.DEFAULT, ScrollController(service, null, 1)))
            // Reports the outcome back to the scheduler once the work finishes
            future.future.addListener(JobRunner(scheduler, future, service, 3), scheduler.taskExecutor.executor)
            // The listener was attached before these entries exist, but case 3 needs the same
            // lock, so when it runs on another thread it cannot act before they are in place.
            scheduler.runningJobs.put(workSpecId, service)
            val hashSet2 = HashSet<IdValue>()
            hashSet2.add(idValue)
            // A new set holding only this id replaces any earlier enqueued set for the work spec.
            scheduler.enqueued.put(workSpecId, hashSet2)
        }
        ApiEndpointResolver.get()
            .debug(WorkScheduler.TAG, WorkScheduler::class.java.getSimpleName() + ": processing " + fromWorkSpec)
    }
}
