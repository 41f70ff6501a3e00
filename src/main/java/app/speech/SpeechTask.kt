/*
 * Runs one microphone state change for a SpeechController when executed: mode 0 starts listening
 * and any other mode stops it. Both paths clear the published result, update the UI mode and the
 * controller's listening and running flags, then start or cancel the recognizer if there is one.
 * On an exception the task logs it and resets both flags to false, and the start path also shows
 * the microphone as deactivated.
 */
package app.speech

import app.asr.model.ProcessResult
import app.log.Logger2
import app.model2.ConstantProvider
import app.voice.LogMessageSupplier
import com.calrelix.sdk.asr.client.ErrorLog
import common.models.LocalStrings
import voice.view.state.MicrophoneState

class SpeechTask(private val controller: SpeechController, private val mode: Int) : Runnable {
  override fun run() {
    when(mode) {
      0 -> {
        val logger = controller.logger
        try {
          controller.ui.publishResult(isSilence = false, result = ProcessResult())
          controller.ui.setResult("") // display the empty string
          controller.ui.setMode(MicrophoneState.Activated)
          controller.listening = true

          // set initial subtitle instruction
          controller.ui.setSubtitle(LocalStrings.translate("tv_asr_subtitle_listening"))
          controller.running = false

          val recognizer = controller.recognizer
          // When the recognizer is null, nothing is started, but the UI still shows the listening
          // state.
          recognizer?.startListening(controller.createRecognizerIntent())
          Logger2.verbose(logger, LogMessageSupplier(17))
        } catch(e: Exception) {
          Logger2.error(logger, ErrorLog(e, 18))
          controller.running = false
          controller.listening = false
          controller.ui.setMode(MicrophoneState.Deactivated)
        }
      }
      else -> {
        val logger = controller.logger
        try {
          controller.ui.publishResult(isSilence = false, result = ProcessResult())
          controller.ui.setResult(LocalStrings.translate("tv_asr_subtitle_deactivated"))
          controller.ui.setMode(MicrophoneState.Deactivated)
          controller.listening = false
          controller.running = false

          val recognizer = controller.recognizer
          recognizer?.cancel()
          Logger2.verbose(logger, ConstantProvider(20))
        } catch(e: Exception) {
          Logger2.error(logger, ErrorLog(e, 19))
          controller.running = false
          controller.listening = false
        }
      }
    }
  }
}
