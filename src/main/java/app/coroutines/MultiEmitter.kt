/*
 * Handles each emitted value according to kind, a fixed integer that decides both how value is
 * cast and what payload must be. Kind 0 feeds content to a parser, kind 1 reacts to file picker
 * events, kind 3 appends to a message queue, kind 4 passes a Float on, and kinds 2 and 5 ignore
 * value entirely. Every other kind hands a MessageEvent to a MessageHandler. If value or payload
 * has the wrong type for the kind, the cast fails with a ClassCastException.
 */
package app.coroutines

import app.picker.FilesPicked
import app.picker.PickerCancelledEvent
import app.picker.PickerEvent
import app.picker.PickerLoadingEvent
import app.picker.PickerStartedEvent
import app.cast.FileImportViewModel
import android.os.Build
import androidx.lifecycle.viewModelScope
import app.log.DebugLog
import app.bootstrap.q0_2
import app.config2.Loggers
import app.network3.j0_2
import app.network3.y_2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.adapter.c2_2
import xml.codec.single.PreferencesHolder
import app.config3.MessageEvent
import app.config3.MessageHandler
import app.config3.MessageQueue
import app.config3.NonQueuedMessage
import app.config3.QueueMessage
import z0.t0
import app.platformfile.PickedFile
import java.util.ArrayList

class MultiEmitter(
    val kind: Int,
    val payload: Any,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val input = value as ContentInput
                val nr = payload as ContentParser

                // State is reset to loading only when the input changes, so a repeated equal input
                // is parsed again without showing the loading state again.
                if (nr.input != input) {
                    nr.input = input
                    nr.state.value = LoadingResult(input.referenceLinkHandler)
                }

                // parse runs in every case, inside the context q0_2.b, and emit resumes only after
                // it finishes.
                withContext(q0_2.b) {
                    nr.parse()
                }
            }

            1 -> {
                val event = value as PickerEvent<*>
                val service = payload as FileImportViewModel

                when (event) {
                    is PickerCancelledEvent -> {
                        println("File picker cancelled")
                    }

                    is PickerStartedEvent -> {
                        val message = "Started picking ${event.totalChunks} files"
                        println(message)
                    }

                    is PickerLoadingEvent<*> -> {
                        DebugLog.log(service.logger) { "Picking files: $event" }
                    }

                    is FilesPicked<*> -> {
                        // Adds the newly picked files to those already loaded instead of replacing
                        // them.
                        service.state.update { state ->
                            state.copy(loaded = state.loaded + (event.files as Iterable<PickedFile>))
                        }

                        // Takes every loaded file, not only the files in this event, so each
                        // FilesPicked processes the whole accumulated list again.
                        val files = service.state.value.loaded.toList()
                        for (file in files) {
                            DebugLog.log(service.logger) { "Picked file: $file" }
                        }

                        // This throws when preferences are missing, even if there turn out to be
                        // no files to process.
                        val preferences = PreferencesHolder.instance
                            ?: throw IllegalStateException("AppPreferencesManager not initialized. Call initialize(context) in your Application.onCreate().")
                        // Converts seconds to milliseconds; for example, a setting of 3 gives
                        // 3000.
                        val delayMillis = 1000L * preferences.processingDelaySeconds

                        if (files.isNotEmpty()) {
                            DebugLog.log(Loggers.DEFAULT) { "Processing ${files.size} files" }
                            service.onProcessingStart()
                            // Cancels the previous processing job before replacing it, so a later
                            // batch supersedes an earlier one; the new job runs in the view
                            // model's scope.
                            service.processingJob?.cancel()
                            service.processingJob = service.viewModelScope.launch {
                                service.processFiles(files, delayMillis)
                            }
                        }
                    }
                }
            }

            2 -> {
                val settings = payload as y_2

                if (settings.u.M() !is j0_2) {
                    y_2.f(settings, true)
                }
            }

            3 -> {
                val event = value as QueueMessage
                val source = payload as t0

                if (event is NonQueuedMessage) {
                    println("AppDebug appendToMessageQueue:  ")
                } else {
                    // The current queue is changed in place before it is set back on source.
                    val queue = source.getValue() as MessageQueue
                    queue.messages.add(event)
                    // Swap in an empty queue first so observers see the update
                    source.setValue(MessageQueue(ArrayList()))
                    source.setValue(queue)
                }
            }

            4 -> {
                val value = value as Float
                val source = (payload as c2_2).n

                source.i(value)
            }

            5 -> {
                val source = payload as q0.m_2
                // Below API level 34 this case does nothing.
                if (Build.VERSION.SDK_INT >= 34) {
                    source.a().startStylusHandwriting(source.b)
                }
            }

            else -> {
                // Every kind other than 0 to 5, negative values included, ends up here.
                val event = value as MessageEvent
                val source = payload as MessageHandler
                source.handle(event)
            }
        }
    }
}
