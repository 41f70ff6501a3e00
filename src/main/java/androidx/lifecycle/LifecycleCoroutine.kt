@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package androidx.lifecycle

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.provider.Settings
import androidx.collection.MutableScatterSet
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.Snapshot
import coil3.ComponentRegistry
import coil3.EventListener
import coil3.fetch.SourceFetchResult
import coil3.intercept.EngineInterceptor
import coil3.intercept.Interceptor
import coil3.intercept.RealInterceptorChain
import coil3.memory.MemoryCache
import coil3.request.ImageRequest
import coil3.request.Options
import coil3.request.SuccessResult
import core.Preferences
import app.device.DevicePropertiesData
import dialog.ResultDialogState
import kotlin.coroutines.resume
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import registry.Services
import app.media2.MinIOConfig
import upload.MinioUploader

/** Minimum time between two log uploads. */
private const val LOG_SUBMIT_INTERVAL_MS = 120_000L

/**
 * Runs [block] in [scope] each time this lifecycle reaches [state] and cancels it when the
 * lifecycle drops below it again. Returns once the lifecycle is destroyed.
 */
suspend fun LifecycleRegistry.runWhileAtLeast(
    state: Lifecycle.State,
    scope: CoroutineScope,
    block: suspend CoroutineScope.() -> Unit,
) {
    // A destroyed registry sends no further events, so without this return ON_DESTROY would never
    // arrive and the call would suspend forever.
    if (currentState == Lifecycle.State.DESTROYED) return
    var launchedJob: Job? = null
    var observer: LifecycleEventObserver? = null
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            val startWorkEvent = Lifecycle.Event.upTo(state)
            val cancelWorkEvent = Lifecycle.Event.downFrom(state)
            // Keeps two runs of the block from overlapping.
            val mutex = Mutex()
            val eventObserver = LifecycleEventObserver { _, event ->
                if (event == startWorkEvent) {
                    launchedJob = scope.launch {
                        // A run cancelled by the stop event may still be finishing; the lock makes
                        // the next run wait until it has ended.
                        mutex.withLock { coroutineScope { block() } }
                    }
                    return@LifecycleEventObserver
                }
                if (event == cancelWorkEvent) {
                    launchedJob?.cancel()
                    launchedJob = null
                }
                if (event == Lifecycle.Event.ON_DESTROY) {
                    cont.resume(Unit)
                }
            }
            observer = eventObserver
            // addObserver replays the events up to the current state, so the start event can fire
            // here, before this call returns.
            addObserver(eventObserver)
        }
    } finally {
        // This runs both after ON_DESTROY and when the caller is cancelled, so a run never
        // outlives this call.
        launchedJob?.cancel()
        observer?.let { removeObserver(it) }
    }
}

/**
 * Uploads the application log file, unless the last upload happened less than
 * [LOG_SUBMIT_INTERVAL_MS] ago or the "minio" service configuration is incomplete.
 * Progress and outcome are reported through [status], [uploading] and [dialog].
 */
@OptIn(ExperimentalTime::class)
suspend fun uploadLogs(
    cooldownMessage: String,
    dialog: ResultDialogState,
    uploadingMessage: String,
    status: MutableState<String>,
    uploading: MutableState<Boolean>,
    successMessage: String,
    failureMessage: String,
) {
    val now = System.currentTimeMillis()
    val prefs = Preferences.manager
        ?: throw IllegalStateException("AppPreferencesManager not initialized. Call initialize(context) in your Application.onCreate().")
    // For example, a last upload 60_000 ms ago gives 60_000 < 120_000, so this call is refused. A
    // clock set back makes the difference negative, which is refused too.
    if (now - prefs.lastLogSubmissionTime < LOG_SUBMIT_INTERVAL_MS) {
        status.value = cooldownMessage
        dialog.setVisible(true)
        return
    }

    val configManager = Services.configManager
    val minioConfig = configManager.getServiceConfig("minio")
    if (minioConfig == null ||
        minioConfig.endpoint.isEmpty() ||
        minioConfig.bucket.isNullOrEmpty() ||
        minioConfig.secretKey.isNullOrEmpty() ||
        minioConfig.accessKey.isNullOrEmpty()
    ) {
        status.value = "Error: invalid configuration for log upload"
        dialog.setVisible(true)
        return
    }

    val currentPrefs = Preferences.manager
        ?: throw IllegalStateException("AppPreferencesManager not initialized. Call initialize(context) in your Application.onCreate().")
    // The time is stored before the upload starts, so a failed upload also starts the cooldown.
    currentPrefs.lastLogSubmissionTime = now
    uploading.value = true
    status.value = uploadingMessage
    dialog.setVisible(true)

    // The check above guarantees that bucket and both keys are non-null here.
    MinioUploader.config = MinIOConfig(
        minioConfig.endpoint,
        minioConfig.accessKey!!,
        minioConfig.secretKey!!,
        minioConfig.bucket!!,
    )

    // This throws ClassCastException if the current device data has any other type.
    val deviceId = (configManager.deviceSource.current as DevicePropertiesData).deviceId ?: "unknown-device"
    val localDateTime = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
    // Remote objects are grouped in folders named yyyyMMdd.
    val datePrefix = localDateTime.year.toString() +
        localDateTime.monthNumber.toString().padStart(2, '0') +
        localDateTime.dayOfMonth.toString().padStart(2, '0')
    // The clock is read a second time, so near midnight the folder date and the millisecond suffix
    // can fall on different days.
    val remotePath = "$datePrefix/viyo-$deviceId-${Clock.System.now().toEpochMilliseconds()}.log"

    MinioUploader.upload(
        "app.log",
        remotePath,
        "text/plain",
        {
            uploading.value = false
            status.value = successMessage
            dialog.setVisible(true)
        },
        { error ->
            uploading.value = false
            status.value = "$failureMessage ($remotePath): $error"
            dialog.setVisible(true)
        },
    )
}

/**
 * Emits the system animator duration scale each time [changes] delivers a signal.
 *
 * [observer] is registered for [uri] while the flow is collected and unregistered when
 * collection ends. The scale falls back to `1.0f` if the setting is not present.
 */
fun animatorDurationScaleFlow(
    resolver: ContentResolver,
    uri: Uri,
    observer: ContentObserver,
    changes: ReceiveChannel<Unit>,
    context: Context,
): Flow<Float> = flow {
    // Nothing is emitted until the first signal arrives; no starting value is read.
    resolver.registerContentObserver(uri, false, observer)
    try {
        // The loop ends only when changes is closed. The finally block also unregisters the
        // observer when collection is cancelled.
        for (signal in changes) {
            val scale = Settings.Global.getFloat(
                context.contentResolver,
                Settings.Global.ANIMATOR_DURATION_SCALE,
                1f,
            )
            emit(scale)
        }
    } finally {
        resolver.unregisterContentObserver(observer)
    }
}

/** Decodes an already fetched source through [interceptor]. */
suspend fun decodeFetchedSource(
    interceptor: EngineInterceptor,
    fetchResult: SourceFetchResult,
    components: ComponentRegistry,
    request: ImageRequest,
    mappedData: Any,
    options: Options,
    eventListener: EventListener,
) = interceptor.decode(fetchResult, components, request, mappedData, options, eventListener)

/**
 * Fetches and decodes the image for [request], stores it in the memory cache under
 * [cacheKey] when allowed and wraps the outcome in a [SuccessResult].
 */
suspend fun executeAndCache(
    interceptor: EngineInterceptor,
    request: ImageRequest,
    mappedData: Any,
    options: Options,
    eventListener: EventListener,
    cacheKey: MemoryCache.Key?,
    chain: Interceptor.Chain,
): SuccessResult {
    val result = interceptor.execute(request, mappedData, options, eventListener)

    interceptor.systemCallbacks.registerMemoryPressureCallbacks()

    val isCached = interceptor.memoryCacheService.setCacheValue(cacheKey, request, result)

    return SuccessResult(
        image = result.image,
        request = request,
        dataSource = result.dataSource,
        memoryCacheKey = cacheKey.takeIf { isCached },
        diskCacheKey = result.diskCacheKey,
        isSampled = result.isSampled,
        isPlaceholderCached = chain is RealInterceptorChain && chain.isPlaceholderCached,
    )
}

/**
 * Emits the result of [block] and emits again whenever a snapshot change to any state it
 * read produces a different value.
 */
fun <T> snapshotValueFlow(block: () -> T): Flow<T> = flow {
    val readSet = MutableScatterSet<Any>()
    val readObserver: (Any) -> Unit = { readSet.add(it) }
    // With an unlimited buffer, trySend does not drop change sets while this flow is suspended.
    val appliedChanges = Channel<Set<Any>>(Channel.UNLIMITED)
    // This is registered before the first evaluation, so changes applied while the block runs are
    // still seen.
    val applyObserverHandle = Snapshot.registerApplyObserver { changed, _ ->
        appliedChanges.trySend(changed)
    }
    try {
        var lastValue = Snapshot.takeSnapshot(readObserver).run {
            try {
                // The read-only snapshot is disposed even if block throws.
                enter(block)
            } finally {
                dispose()
            }
        }
        emit(lastValue)

        while (true) {
            var found = false
            var changedObjects = appliedChanges.receive()
            // Drain every pending change set before re-evaluating the block.
            while (true) {
                // Each batch is checked only against the states read in the last evaluation.
                found = found || readSet.any { changedObjects.contains(it) }
                changedObjects = appliedChanges.tryReceive().getOrNull() ?: break
            }

            if (found) {
                // The set is cleared first, so states the block no longer reads stop triggering
                // re-evaluation.
                readSet.clear()
                val newValue = Snapshot.takeSnapshot(readObserver).run {
                    try {
                        enter(block)
                    } finally {
                        dispose()
                    }
                }
                // Results equal to the previous value are not emitted again.
                if (newValue != lastValue) {
                    lastValue = newValue
                    emit(newValue)
                }
            }
        }
    } finally {
        // Without this, the apply observer would keep filling the channel after collection ends.
        applyObserverHandle.dispose()
    }
}
