package app.voice

import app.asr.model.ProcessResult

/** The voice dialog as the remote's view model drives it: shown, given a result (loading or final), or called by name. */
interface VoiceViewBridge {
    fun call(method: String)

    fun show()

    fun showResult(loading: Boolean, result: ProcessResult)

    fun onResult(loading: Boolean, result: ProcessResult)
}
