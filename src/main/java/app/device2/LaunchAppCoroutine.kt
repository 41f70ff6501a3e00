/*
 * Runs a text query on RemoteViewModel. launchAppCommand only forwards it to sendCommand.
 * launchApp first shows the voice view with an empty result, processes the query through config,
 * and then shows the returned code and result.
 */
package app.device2

import app.asr.model.ProcessResult
import app.asr.model.ResultCode
import app.config2.CastDispatchers
import app.log.Logger2
import app.media2.DebouncedAction
import kotlinx.coroutines.delay

internal suspend fun RemoteViewModel.launchAppCommand(query: String) {
    sendCommand(query)
}

internal suspend fun RemoteViewModel.launchApp(query: String) {
    voiceView?.showResult(true, ProcessResult())
    voiceView?.show()

    val result = config.handleUserMessage(query)
    Logger2.verbose(CastDispatchers.DEFAULT) {
        "process_result: $query, $result"
    }
    if (!voiceViewVisible.value) {
        voiceViewVisible.value = true
    }
    // The reset is scheduled before the final result is shown.
    DebouncedAction.schedule(voiceRecognizer, "reset", 8)
    voiceView?.showResult(
        false, ProcessResult(
            ResultCode(
                result.code.code,
                result.code.key
            ), result.result
        )
    )
    // Holds the caller for 200 ms after the result is shown.
    delay(200)
}
