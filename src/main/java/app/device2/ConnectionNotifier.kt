/*
 * Gives connection feedback by kind: any kind but 1 sends a not-connected toast on the command
 * channel, while kind 1 passes the config's pending result to the voice view.
 */
package app.device2

import app.asr.model.ProcessResult
import app.asr.model.ResultCode
import app.config3.ToastState
import common.models.LocalStrings

class ConnectionNotifier(
    private val kind: Int,
    private val repository: RemoteViewModel
) {
    suspend fun notifyConnection() = when (kind) {
        0 -> {
            repository.commandChannel.send(ToastState(LocalStrings.translate("tvNotConnected")))
        }

        1 -> {
            // The pending result is processed even when voiceView is null, and then it reaches no
            // view.
            val pending = repository.config.processPendingResult()
            repository.voiceView?.onResult(
                false, ProcessResult(
                    ResultCode(pending.code.code, pending.code.key),
                    pending.result
                )
            )
        }

        else -> {
            repository.commandChannel.send(ToastState(LocalStrings.translate("tvNotConnected")))
        }
    }

}
