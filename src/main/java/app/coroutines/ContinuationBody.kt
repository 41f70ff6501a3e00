/*
 * Runs one of many unrelated suspend bodies from a single class. The constructor's kind picks a
 * branch of invokeBody, and capturedA and capturedB hold whatever that branch needs, cast to the
 * expected type only when it is used. The input argument carries the value for each call, such as
 * a flow collector, producer scope, exception or update message. Branches share no state with one
 * another, and a kind built with captures of the wrong type fails with ClassCastException at the
 * cast. Any kind outside 0 to 28 falls through to the final branch.
 */
package app.coroutines

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.actor.MessageActor
import app.back.BackHandlerState
import app.cast.CastViewModel
import app.cast.ClearTask
import app.cast.FilePickerState
import app.cast.FlagCollector
import app.castclient.ConnectionInfo
import app.castclient.ConnectionStatus
import app.castservice.CastLog
import app.castservice.CastServices
import app.channelflow.ChannelSource
import app.channelflow.SourceOperator
import app.click.ClickTarget
import app.config3.ToastHost
import app.config3.ToastState
import app.coroutine3.ErrorBodyParser
import app.datastorage.EditCallback
import app.datastorage.JavaDataStorage
import app.datastore.FinalState
import app.datastore.InvalidState
import app.datastore.ReadFailure
import app.datastore.StoreData
import app.datastore.StoreImpl
import app.datastore.StoreInitializer
import app.datastore.TransformWriter
import app.datastore.Uninitialized
import app.datastore.UpdateMessage
import app.devicecontrol.CommandRequest
import app.devicecontrol.RemoteCommand
import app.devicecontrol.Strings
import app.dialog.DialogState
import app.errors.ErrorHandler
import app.events.ShowMessage
import app.flows.ForwardingCollector
import app.gesture.DragGestureBlock
import app.gesture.DragState
import app.http.HttpErrorException
import app.image.RequestExecutor
import app.imagerequest.ImageRequest
import app.input.PointerScope
import app.interaction.InteractionState
import app.log.Logger
import app.log.Logging
import app.logtext.TextMessage
import app.logvalue.ValueMessage
import app.pointer.GestureLoops
import app.pointer.TapGestures
import app.preferences.EditLambda
import app.preferences.PreferenceSet
import app.prefs.PreferenceManager
import app.signals.PendingEvent
import app.signals.PendingSignal
import app.storage.StoreHandle
import app.support.Utils
import app.tap.TapCallback
import app.tasks.PreferenceWrite
import app.ui.InteractionTarget
import app.work.WorkLogger
import app.workconstraints.ConstraintsNotMet
import app.workconstraints.NetworkConstraintController
import com.calrelix.sdk.asr.client.ErrorLog
import com.calrelix.sdk.asr.client.InboundFrameLambda
import com.calrelix.sdk.asr.client.PhraseLog
import com.calrelix.sdk.asr.client.SpeechRecognitionSession
import com.calrelix.sdk.asr.client.TapGestureBlock
import com.google.android.gms.internal.measurement.InteractionBinder
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.websocket.CloseReason
import io.ktor.websocket.Frame
import io.ktor.websocket.readReason
import io.ktor.websocket.readText
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeAsFlow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

// Shared body of several suspend lambdas; [kind] selects which one runs.
class ContinuationBody(
  private val kind: Int,
  private var capturedA: Any? = null,
  private var capturedB: Any? = null,
) {
  // [input] is the lambda's own argument (a scope, collector, exception or value, depending on kind).
  suspend fun invokeBody(input: Any?): Any? {
    when (kind) {
      0 -> {
        // Conflation means a slow listener skips intermediate snapshot values and receives only
        // the latest one.
        snapshotFlow(StateReader(capturedA as MutableState<Any?>, 0))
          .conflate()
          .collect(ValueCollector(0, capturedB as StateListener))
      }

      1 -> {
        (capturedB as Flow<Any?>).collect(ForwardingCollector(input as FlowCollector<Any?>, 1))
      }

      2 -> {
        // Both updates go through update, so a concurrent change to other fields of the UI state
        // is retried rather than overwritten.
        val state = (capturedA as CastViewModel).uiState
        // The flag is set before the block runs and cleared once it returns, fails or is cancelled.
        state.update { FilePickerState.copy(it, null, true, 3) }
        try {
          (capturedB as suspend () -> Unit)()
        } finally {
          state.update { FilePickerState.copy(it, null, false, 3) }
        }
      }

      3 -> {
        val viewModel = capturedA as CastViewModel
        val request = capturedB as CommandRequest
        Logger.info(CastLog.logger, ValueMessage(3, request))
        // A null connection also counts as not connected, so the user sees the message and nothing
        // is sent.
        val connection = CastServices.client().connection.state.value as ConnectionInfo?
        if (connection?.status != ConnectionStatus.CONNECTED) {
          viewModel.events.send(ShowMessage(Strings.get("tvNotConnected")))
          return Unit
        }
        // The request needs exactly one colon: "volume:up" gives two parts and is sent, while
        // "volume" or "a:b:c" gives one or three parts and is dropped without feedback.
        val parts = request.value.split(":")
        if (parts.size != 2) {
          return Unit
        }
        val reply = CastServices.client().sendCommand(parts[0], parts[1]) as String
        // An empty reply is treated as success and shows nothing.
        if (reply.length > 0) {
          viewModel.events.send(ShowMessage(reply))
        }
      }

      4 -> {
        val handler = capturedB as BackHandlerState
        if (!handler.shouldHandle()) {
          return Unit
        }
        var completed = false
        // The completion hook only fires if onBack collects the flow to its end or cancels it, so
        // the check below catches a handler that ignores the progress flow.
        handler.onBack(handler.channel!!.consumeAsFlow().onCompletion { completed = true })
        check(completed) { "You must collect the progress flow" }
      }

      5 -> {
        // Suspends until the deferred transcript is ready and passes it back as this body's result
        // instead of Unit.
        val text = (capturedA as Deferred<String>).await()
        Logger.info((capturedB as SpeechRecognitionSession).logger, TextMessage(text, 3))
        return text
      }

      6 -> {
        val session = capturedB as SpeechRecognitionSession
        val onEvent = session.onEvent
        val logger = session.logger
        try {
          // Reads frames until a final phrase arrives or the socket fails.
          while (true) {
            // receive throws once the incoming channel is closed, and the generic catch below
            // handles that.
            val frame = (capturedA as DefaultClientWebSocketSession).incoming.receive()
            if (frame is Frame.Text) {
              val text = frame.readText()
              session.logTextFrame(text)
              val (headers, body) = Utils.parseTextMessage(text)
              // A missing path header becomes an empty string, which the else branch below
              // ignores, as it does speech.context.
              val path = (headers["path"] as String?)?.lowercase(Locale.ROOT) ?: ""
              when (path) {
                "turn.start" -> onEvent("turn.start", body)
                "turn.end" -> {
                  Logger.info(logger, TextMessage(body, 4))
                  onEvent("turn.end", body)
                }
                "speech.hypothesis" -> onEvent("speech.hypothesis", body)
                "speech.phrase" -> {
                  // A null body is read as empty text, so an empty phrase is logged at debug level
                  // while listeners still get the event.
                  val phrase = session.extractPhrase(body ?: "")
                  val details = session.phraseDetails(body)
                  if (phrase.length == 0) {
                    logger.debug(null, PhraseLog(details, 0, body))
                  } else {
                    Logger.info(logger, PhraseLog(phrase, 1, details))
                  }
                  onEvent("speech.phrase", body)
                  // The pending phrase is completed once and then cleared, so a later frame cannot
                  // complete the same waiter twice.
                  session.pendingPhrase?.complete(phrase)
                  session.pendingPhrase = null
                  return Unit
                }
                else -> if (path != "speech.context" && path.length != 0) {
                  Logger.warn(logger, TextMessage(path, 5))
                  onEvent(path, body)
                }
              }
            } else if (frame is Frame.Binary) {
              val (headers, payload) = Utils.parseBinaryMessage(frame.data)
              session.logBinaryFrame(headers, payload)
              val path = (headers["path"] as String?)?.lowercase(Locale.ROOT) ?: ""
              // Binary frames are only acted on for speech.phrase with a payload; all other binary
              // frames are logged and the loop keeps reading.
              if (path == "speech.phrase" && payload != null) {
                val text = String(payload, Charsets.UTF_8)
                val phrase = session.extractPhrase(text)
                val details = session.phraseDetails(text)
                if (phrase.length == 0) {
                  logger.debug(null, PhraseLog(details, 2, text))
                } else {
                  Logger.info(logger, PhraseLog(phrase, 3, details))
                }
                onEvent("speech.phrase", text)
                session.pendingPhrase?.complete(phrase)
                session.pendingPhrase = null
                return Unit
              }
            } else if (frame is Frame.Close) {
              // A close frame is only logged; the loop goes on and the next receive ends it
              // through the catch.
              val reason: CloseReason? = frame.readReason()
              logger.debug(null, ValueMessage(9, reason))
            } else {
              Logger.warn(logger, InboundFrameLambda(0, frame))
            }
          }
        } catch (e: CancellationException) {
          // Cancellation is rethrown so the coroutine stops normally instead of being logged as a
          // failure.
          throw e
        } catch (e: Exception) {
          // Whoever waits on the pending phrase gets the same exception, so it does not hang after
          // the socket fails.
          session.pendingPhrase?.completeExceptionally(e)
          session.pendingPhrase = null
          Logger.report(logger, e, 3, ErrorLog(e, 1))
        }
      }

      7 -> {
        GestureLoops.awaitEach(capturedA as PointerScope, DragGestureBlock(capturedB as DragState, null, 0))
      }

      8 -> {
        InteractionBinder.bind(capturedA as InteractionState, capturedB as InteractionTarget)
      }

      9 -> {
        val manager = capturedA as PreferenceManager
        try {
          // The write runs inside the store's atomic update, so on failure nothing is persisted.
          manager.store.updateData(EditLambda(PreferenceWrite(manager, capturedB, null, 2), null, 1))
        } catch (e: Exception) {
          // On failure the in-memory value goes back to the last saved one, keeping it in line
          // with what the store holds.
          manager.current = manager.saved
          Logger.error(Logging.logger(), ErrorLog(e, 2))
        }
      }

      10 -> {
        val storage = capturedA as JavaDataStorage
        val editing = storage.editing
        // The flag catches a nested edit from a callback on this path, which could otherwise
        // deadlock waiting on the outer update.
        if (editing.get() == true) {
          throw IllegalStateException("Don't call JavaDataStorage.edit() from within an existing edit() callback.\nThis causes deadlocks, and is generally indicative of a code smell.\nInstead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. ")
        }
        editing.set(true)
        try {
          return storage.store.updateData(EditLambda(EditCallback(capturedB as (Any?) -> Any?, null), null, 1)) as PreferenceSet
        } finally {
          // Clearing in finally resets the flag after an exception too, so a failed edit does not
          // block later ones.
          editing.set(false)
        }
      }

      11 -> {
        val onTap = TapCallback(capturedB as ClickTarget, 1)
        coroutineScope(TapGestureBlock(capturedA as PointerScope, TapGestures.noPress, null, null, onTap, null))
      }

      12 -> {
        // The result of the image request is returned as is instead of Unit.
        return (capturedA as RequestExecutor).execute(capturedB as ImageRequest, 1)
      }

      13 -> {
        val handler = capturedB as ErrorHandler
        val dialog = handler.dialog
        // A null input takes the non-HTTP branch and shows an empty message, because
        // error?.message yields null.
        val error = input as Exception?
        if (error !is HttpErrorException) {
          Logger.error(handler.logger, ErrorLog(error, 8))
          DialogState.update(dialog, null, error?.message ?: "", null, null, 185)
        } else {
          // For HTTP errors the message comes from the parsed response body, and if that is null
          // the dialog shows an empty string.
          val message = ErrorBodyParser.readMessage(error) as String?
          DialogState.update(dialog, null, message ?: "", null, null, 185)
        }
      }

      14 -> {
        val collector = input as FlowCollector<Any?>
        // A fresh flag is made for each collection, so state from an earlier collector never
        // carries over.
        val seen = Ref.BooleanRef()
        (capturedB as SharedFlow<Any?>).collect(FlagCollector(4, seen, collector))
      }

      15 -> {
        // The short delay runs before the lookup, so cancelling within 100 ms sends nothing.
        delay(100L)
        val sender = CastServices.commandSender
        val commandId = capturedA as String
        val argument = capturedB as String
        // An id that matches no known command is ignored silently.
        val command = RemoteCommand.all.firstOrNull { it.id == commandId }
        if (command != null) {
          sender.send(command, argument)
        }
      }

      16 -> {
        val visible = capturedA as MutableState<Boolean>
        val items = capturedB as MutableState<List<Any?>>
        // Does nothing when already hidden or empty, so the delay and the IO clear only run when
        // there is something to remove.
        if (!visible.value || items.value.isEmpty()) {
          return Unit
        }
        delay(300L)
        // The UI state is reset only after the IO task returns; if that task throws, the list
        // stays visible.
        withContext(Dispatchers.IO, ClearTask(2, null, 2))
        visible.value = false
        items.value = emptyList()
      }

      17 -> {
        Utils.runMigrations(capturedB as List<*>, input as StoreInitializer)
      }

      18 -> {
        val message = capturedB as UpdateMessage
        val store = capturedA as StoreImpl
        // The branch depends on the store's state at the moment this update is processed, not when
        // it was queued.
        when (val current = store.stateHolder.currentState()) {
          is StoreData -> {
            return store.writer().run(TransformWriter(store, message.callerContext, message.transform as suspend (Any?) -> Any?, null))
          }
          is ReadFailure, is Uninitialized -> {
            // Only the state this update was queued against may be retried.
            if (current !== message.lastState) {
              throw (current as ReadFailure).error
            }
            // After a successful reread the state is data, so the write below runs against freshly
            // loaded contents.
            StoreImpl.readAndInitialize(store)
          }
          is FinalState -> throw current.cause
          is InvalidState -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
        }
        // The transform gets the current stored value and its result becomes the new data.
        return store.writer().run(TransformWriter(store, message.callerContext, message.transform as suspend (Any?) -> Any?, null))
      }

      19 -> {
        // Applies the caller's transform to the current stored value and returns what it produces.
        return (capturedA as suspend (Any?) -> Any?)((capturedB as StoreData).value)
      }

      20 -> {
        StoreImpl.handleUpdate(capturedB as StoreImpl, input as UpdateMessage)
      }

      21 -> {
        val actor = capturedB as MessageActor
        val remaining = (actor.remaining as StoreHandle).counter as AtomicInteger
        // The counter includes the message that triggered this drain, so it must already be above
        // zero.
        check(remaining.get() > 0)
        // Drains queued messages until the pending counter drops to zero.
        do {
          (actor.scope as CoroutineScope).coroutineContext.ensureActive()
          // For example, a counter of 3 drains three messages, with the decrement after each one
          // reaching 2, 1 and then 0 to stop; a new message that raises the counter meanwhile is
          // handled in the same loop.
          val consumer = actor.consumer as suspend (Any?) -> Any?
          consumer((actor.queue as ReceiveChannel<Any?>).receive())
        } while (remaining.decrementAndGet() != 0)
      }

      22 -> {
        (capturedB as ChannelSource).sendTo(input as ProducerScope<Any?>)
      }

      23 -> {
        (capturedB as SourceOperator).collectFlow(input as FlowCollector<Any?>)
      }

      24 -> {
        (capturedB as FlowCollector<Any?>).emit(input)
      }

      25 -> {
        val toast = capturedB as ToastState
        val current = (capturedA as ToastHost).toast
        try {
          // The hide happens in finally, so a toast that is cancelled before its duration ends is
          // still removed.
          current.value = toast
          delay(toast.duration)
        } finally {
          current.value = ToastState.HIDDEN
        }
      }

      26 -> {
        (capturedB as Flow<Any?>).collect(ValueCollector(3, capturedA as MutableState<Any?>))
      }

      27 -> {
        // After one second without a network callback, not met is reported so that waiting work
        // does not stall.
        delay(1000L)
        WorkLogger.get().debug(
          NetworkConstraintController.TAG,
          "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after 1000 ms",
        )
        (capturedB as ProducerScope<Any?>).trySend(ConstraintsNotMet(7))
      }

      28 -> {
        // trySend does not suspend; if the channel is closed or full, the event is dropped and the
        // result is ignored.
        delay(50L)
        (capturedA as ProducerScope<Any?>).trySend(capturedB as PendingEvent)
      }

      else -> {
        // Same short delay and non-suspending send as the previous branch, but with the captured
        // signal.
        delay(50L)
        (capturedA as ProducerScope<Any?>).trySend(capturedB as PendingSignal)
      }
    }
    // Every branch without its own return ends here, so those bodies all yield Unit.
    return Unit
  }
}
