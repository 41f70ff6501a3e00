package panel

import app.asr.model.ProcessResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import voice.view.state.MicrophoneState
import voice.view.state.VoiceViewComposeUiState

/**
 * The voice dialog's state, as the engines set it: its texts (title, subtitle, suggestions, the subtitles of the
 * results by key), what was heard, the result that is awaited or shown, and the microphone; its microphone toggles
 * listening, and closing it runs the stop action. [kind] is the dialog's kind.
 */
class AsrPanel(val kind: Int) {
    var subtitles: Map<String, String> = emptyMap()
    private var onStop: () -> Any? = {}
    var onMicrophone: () -> Unit = {}

    val state = MutableStateFlow(
        VoiceViewComposeUiState(
            title = "", result = "", isProcessing = false, processResult = ProcessResult(), subtitle = "", suggestions = "",
            microphoneState = MicrophoneState.Deactivated, isRippleActive = false,
            onCloseClick = { onStop() }, onMicrophoneClick = { onMicrophone() }, onDismiss = { onStop() }, onClickHelp = {},
        )
    )

    fun setTitle(title: String) = state.update { it.copy(title = title) }

    fun setSuggestions(suggestions: String) = state.update { it.copy(suggestions = suggestions) }

    fun setSubtitle(subtitle: String) = state.update { it.copy(subtitle = subtitle) }

    fun setResult(result: String) = state.update { it.copy(result = result) }

    fun setMode(mode: MicrophoneState) =
        state.update { it.copy(microphoneState = mode, isRippleActive = mode == MicrophoneState.Activated) }

    /** The result of the query; while [isSilence] (nothing has come back yet) the dialog shows that it waits. */
    fun publishResult(isSilence: Boolean, result: ProcessResult) =
        state.update { it.copy(isProcessing = isSilence, processResult = result) }

    fun setOnStop(action: () -> Any?) {
        onStop = action
    }
}
