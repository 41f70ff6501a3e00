/*
 * Runs a suspending block picked by caseIndex, with two captured values whose meaning depends on
 * the case. Case 0 builds one image request per banner in the captured list and executes each
 * through the loader obtained from the captured context. The other case stops a session on a
 * captured CloudAsrEngine: it waits for the recording job, then for a snapshot of the pending
 * jobs, then drains the collected results into one text. The engine's pendingJobs and results are
 * touched here only inside synchronized blocks on those lists. Either a result or a NO_RESULT
 * error goes to the optional captured callback, and then the audio recorder is released and
 * recordingJob is cleared.
 */
package app.cast

import android.content.Context
import common.models.Banner
import app.callbacks.RecorderCallback
import app.media2.CdnUrls
import app.logging.Logger
import app.messages.ReferenceMessage
import app.ordering.ResultComparator
import app.recognition.RecognitionError
import app.recognition.RecognitionEvent
import app.recognition.RecognitionState
import app.speech.ResultsMessage
import app.voice.CloudAsrEngine
import app.voice.RecorderErrorMessage
import app.voice.RecorderResultMessage
import app.voice.RecorderStepMessage
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class StopRecordingCoroutine(val capturedFirst: Any?, val capturedSecond: Any?, val caseIndex: Int) :
    suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            // Preloads every banner image into the image loader's caches
            0 -> {
                val context = capturedFirst as Context
                val imageLoader = h7.t_2.a(context)
                for (item in capturedSecond as List<*>) {
                    val banner = item as Banner
                    // Each request uses the CDN form of the banner URL, and banners are handled
                    // one at a time in list order.
                    val url = CdnUrls.toCdnUrl(banner.imageUrl)
                    val builder = x7.d_2(context)
                    builder.c = url
                    builder.i_2 = x7.b_2.ENABLED
                    builder.j = x7.b_2.ENABLED
                    val request = builder.a()
                    try {
                        (imageLoader as h7.r_2).b(request)
                    } catch (e: Throwable) {
                        // a banner that fails to load is skipped
                    }
                }
            }
            // Waits for recording to finish, delivers the collected results and releases the recorder
            else -> {
                val recorder = capturedFirst as CloudAsrEngine
                try {
                    // Both delay and join are cancellable, and because CancellationException is an
                    // Exception, a cancellation here is caught by the outer handler, which logs it
                    // and still releases the recorder.
                    delay(50L)
                    recorder.recordingJob?.join()
                    Logger.debug(recorder.logger, RecorderStepMessage(24))
                    val pending = Ref.ObjectRef<Any?>()
                    val jobs: Collection<Any?>
                    synchronized(recorder.pendingJobs) {
                        // The joins run on this copy outside the lock, and removeAll later drops
                        // only the copied jobs, so jobs added meanwhile stay in the list.
                        jobs = recorder.pendingJobs.toList()
                        pending.element = jobs
                    }
                    if (jobs.isNotEmpty()) {
                        Logger.debug(recorder.logger, ReferenceMessage(pending, 4))
                        for (item in pending.element as Iterable<*>) {
                            val job = item as Job
                            try {
                                // A job that fails is logged, and the loop moves on to the next
                                // one.
                                job.join()
                            } catch (e: Exception) {
                                recorder.logger.error(e, RecorderErrorMessage(e, 18))
                            }
                        }
                        synchronized(recorder.pendingJobs) {
                            recorder.pendingJobs.removeAll(pending.element as Collection<Job>)
                        }
                        Logger.debug(recorder.logger, RecorderStepMessage(28))
                    }
                    val texts = Ref.ObjectRef<Any?>()
                    val latestTimestamp = Ref.ObjectRef<Any?>()
                    synchronized(recorder.results) {
                        // latestTimestamp is null when results is empty, texts holds each result's
                        // text in ResultComparator(18) order, and the list is cleared before the
                        // lock is released.
                        latestTimestamp.element = recorder.results.maxOfOrNull { it.timestamp }
                        texts.element = recorder.results.sortedWith(ResultComparator(18)).map { it.text }
                        Logger.debug(recorder.logger, ResultsMessage(texts, latestTimestamp, 1))
                        recorder.results.clear()
                    }
                    if ((texts.element as Collection<*>).isNotEmpty()) {
                        val text = (texts.element as Iterable<*>).joinToString(" ")
                        val latency = if (latestTimestamp.element != null) {
                            // Latency is the time since the newest result: a latest timestamp of
                            // 1000 with a current time of 1350 gives 350, and -1 marks a missing
                            // timestamp.
                            System.currentTimeMillis() - (latestTimestamp.element as Number).toLong()
                        } else {
                            -1L
                        }
                        Logger.debug(recorder.logger, RecorderResultMessage(text, latency, 2))
                        // The callback is given the holder texts, not the joined string.
                        recorder.runLogged("allRecordCompleted, onResult", RecorderCallback(28, recorder, texts))
                        Logger.debug(recorder.logger, RecorderStepMessage(25))
                        // Both outcomes report LISTENING_STOPPED, and only the event differs: here
                        // it carries the current UI state, and below it carries
                        // RecognitionError.NO_RESULT.
                        val callback = capturedSecond as ((RecognitionEvent, RecognitionState) -> Unit)?
                        if (callback != null) {
                            callback.invoke(
                                RecognitionEvent(state = recorder.ui.currentState()),
                                RecognitionState.LISTENING_STOPPED
                            )
                        }
                    } else {
                        Logger.debug(recorder.logger, RecorderStepMessage(26))
                        val callback = capturedSecond as ((RecognitionEvent, RecognitionState) -> Unit)?
                        if (callback != null) {
                            callback.invoke(
                                RecognitionEvent(error = RecognitionError.NO_RESULT),
                                RecognitionState.LISTENING_STOPPED
                            )
                        }
                    }
                    try {
                        recorder.audioRecord?.release()
                        Logger.debug(recorder.logger, RecorderStepMessage(27))
                    } catch (e: Exception) {
                        Logger.report(recorder.logger, e, 3, RecorderErrorMessage(e, 15))
                    }
                    // The reference is cleared even if release threw, so this field never points
                    // at a recorder that release was already called on.
                    recorder.audioRecord = null
                } catch (e: Exception) {
                    recorder.logger.error(e, RecorderErrorMessage(e, 16))
                    try {
                        // In this path the reference is cleared only after release returns, so if
                        // release throws, audioRecord keeps its value.
                        recorder.audioRecord?.release()
                        recorder.audioRecord = null
                    } catch (releaseError: Exception) {
                        Logger.report(recorder.logger, releaseError, 3, RecorderErrorMessage(releaseError, 17))
                    }
                } finally {
                    // Runs on every exit, so recordingJob is null after success, after a caught
                    // error and after cancellation.
                    recorder.recordingJob = null
                }
            }
        }
    }
}
