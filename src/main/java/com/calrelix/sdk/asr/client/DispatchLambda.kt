/*
 * Bundles four captured values and an integer selector into one function object, and each call to
 * invoke casts those values to the types the selected branch expects and runs one action.
 * Depending on the selector, a branch builds a log string, updates state holders and finishes a
 * completion, launches or blocks on a coroutine task, moves a work item to the foreground, or
 * restarts a float animation. Each branch reads first through fourth by position, so callers must
 * pass values in exactly the order that branch casts them, or the cast throws at runtime.
 */
package com.calrelix.sdk.asr.client

import android.content.Context
import android.content.Intent
import androidx.work.impl.foreground.SystemForegroundService
import animation.FloatAnimationState
import animation.FloatSpec
import animation.TargetAnimation
import animation.VectorConverters
import callback.Completion
import app.bootstrap.CoroutineBuilders
import coroutines.TaskScope
import focus.FocusEvent
import focus.FocusState
import foreground.ForegroundIntents
import functions.ValueAction
import ids.WorkIds
import java.util.UUID
import kotlin.jvm.internal.Ref
import app.settings.model2.SelectorOption
import processing.WorkRunner
import processing.WorkerTask
import screen.ScreenModel
import screen.ScreenRefreshTask
import selection.SelectionItem
import session.SessionHolder
import session.SessionJob
import session.SessionLog
import state.StateHolder
import sync.AccessLock
import text.TextChecks
import utils.ForegroundStateUpdater
import utils.WakeLockFactory
import work.ForegroundDetails
import work.WorkLog

/**
 * Function object whose [kind] selects which action [invoke] runs on the four captured values.
 */
class DispatchLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int,
) : Function0<Any?> {

    /**
     * Stores foundryName in the third slot and config in the fourth, the reverse of the parameter
     * order, and fixes kind to 0; branch 0 reads them back from those swapped slots.
     */
    constructor(
        model: String,
        api: String,
        config: AsrSessionConfig,
        foundryName: String,
    ) : this(model, api, foundryName, config, 0)

    /**
     * Every kind other than 0 through 7, including negative values, falls to the animation branch;
     * kinds 0 and 6 return a String, kind 7 returns null, and the rest return Unit.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val model = first as String?
                val api = second as String?
                val config = fourth as AsrSessionConfig
                val foundryName = third as String
                val speechRegion = config.region
                // The message records only which case applies, never the foundry name itself.
                val foundrySuffix =
                    if (!TextChecks.isBlank(foundryName)) {
                        "(set)"
                    } else {
                        "(empty→regional cognitiveservices)"
                    }
                "VoiceLive ASR path=openVoiceLiveStreamingSession (mic stream) model=" +
                    "$model api=$api region=$speechRegion foundryResourceName=$foundrySuffix"
            }
            1 -> {
                val items = first as Ref.ObjectRef<*>
                val completion = second as Completion
                val list = third as StateHolder
                val loaded = fourth as StateHolder
                // The list is set before the loaded flag, so once loaded reads true the list value
                // is already in place; the completion is finished with false here, unlike kinds 2
                // and 5.
                list.setValue(items.element as List<*>?)
                loaded.setValue(true)
                completion.finish(false)
                Unit
            }
            2 -> {
                val message = first as String?
                val completion = second as Completion
                val loading = third as StateHolder
                val error = fourth as StateHolder
                val logTag = SessionLog.TAG
                val session = SessionHolder.current
                val activeSession = SessionHolder.current
                // The session job runs through runBlocking only when a session exists, and this
                // happens before the loading and error holders change.
                if (activeSession != null) {
                    CoroutineBuilders.runBlocking(SessionJob(activeSession, null, 2))
                }
                loading.setValue(false)
                error.setValue(message)
                completion.finish(true)
                Unit
            }
            3 -> {
                val option = first as SelectorOption
                val onSelected = second as ValueAction?
                val selected = third as StateHolder
                val expanded = fourth as StateHolder
                // Order is selection, then callback with the option's value, then collapse; a null
                // callback is skipped and the other two steps still run.
                selected.setValue(option)
                onSelected?.invoke(option.value)
                expanded.setValue(false)
                Unit
            }
            4 -> {
                val scope = first as TaskScope
                val lock = second as AccessLock?
                val state = third as StateHolder?
                val model = fourth as ScreenModel?
                CoroutineBuilders.launch(scope, null, null, ScreenRefreshTask(lock, state, model, null), 3)
                Unit
            }
            5 -> {
                val item = first as SelectionItem?
                val completion = second as Completion
                val step = third as StateHolder
                val selectedItem = fourth as StateHolder
                // Moves to step 3 and stores the chosen item, which may be null, before finishing
                // the completion with true.
                step.setValue(3)
                selectedItem.setValue(item)
                completion.finish(true)
                Unit
            }
            6 -> {
                val sectionId = first as String?
                val status = second as String?
                val focusState = third as FocusState
                val event = fourth as FocusEvent
                val initialized = focusState.initialized
                val time = event.time
                " updateDefaultOnFocused sectionId: $sectionId is $status, init: $initialized, time: $time"
            }
            7 -> {
                val updater = first as ForegroundStateUpdater
                val id = second as UUID
                val details = third as ForegroundDetails
                val context = fourth as Context
                val workSpecId = id.toString()
                val workSpec = updater.workSpecStore.find(workSpecId)
                // A missing or already finished work spec throws before any foreground change is
                // attempted.
                if (workSpec == null || workSpec.state.isFinished()) {
                    throw IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                }
                // Moves a pending worker into the foreground set and starts the foreground service for it.
                val runner = updater.foregroundHandler as WorkRunner
                synchronized(runner.lock) {
                    WorkLog.get().info(WorkRunner.TAG, "Moving WorkSpec ($workSpecId) to the foreground")
                    // Removing from the pending map claims the worker under the lock; if it is
                    // absent, nothing in this block happens, but the notify intent below is still
                    // sent.
                    val worker = runner.pendingWorkers.remove(workSpecId) as WorkerTask?
                    if (worker != null) {
                        // The wake lock is created and acquired only when none is held, so several
                        // workers moved to the foreground share one lock.
                        if (runner.wakeLock == null) {
                            val wakeLock = WakeLockFactory.create(runner.context)
                            runner.wakeLock = wakeLock
                            wakeLock.acquire()
                        }
                        runner.foregroundWorkers.put(workSpecId, worker)
                        val startIntent = ForegroundIntents.startIntent(runner.context, WorkIds.keyOf(worker.workSpec), details)
                        runner.context.startForegroundService(startIntent)
                    }
                }
                val key = WorkIds.keyOf(workSpec)
                val foregroundTag = ForegroundIntents.TAG
                // Sends an ACTION_NOTIFY intent to the foreground service carrying the
                // notification id, service type, notification and both parts of the work spec key.
                val intent = Intent(context, SystemForegroundService::class.java)
                intent.setAction("ACTION_NOTIFY")
                intent.putExtra("KEY_NOTIFICATION_ID", details.notificationId)
                intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", details.serviceType)
                intent.putExtra("KEY_NOTIFICATION", details.notification)
                intent.putExtra("KEY_WORKSPEC_ID", key.workSpecId)
                intent.putExtra("KEY_GENERATION", key.generation)
                context.startService(intent)
                null
            }
            else -> {
                val start = first as Float
                val state = second as FloatAnimationState
                val target = third as Float
                val spec = fourth as FloatSpec
                // Restarts the animation only when the start or target value changed.
                if (!start.equals(state.initialValue) || !target.equals(state.targetValue)) {
                    state.initialValue = start
                    state.targetValue = target
                    state.animation = TargetAnimation(spec, VectorConverters.floatConverter, start, target, null)
                    state.host.running.setValue(true)
                    state.completed = false
                    state.pending = true
                }
                Unit
            }
        }
    }
}
