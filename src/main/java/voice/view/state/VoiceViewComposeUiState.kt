package voice.view.state

import action.VoidAction
import app.asr.model.ProcessResult

/**
 * UI state for the voice view screen.
 *
 * @property title                Header title.
 * @property result               Result text.
 * @property isProcessing         True while processing is running.
 * @property processResult        Result of the last processing.
 * @property subtitle             Text shown under the title.
 * @property suggestions          Suggestion text.
 * @property microphoneState      State of the microphone button.
 * @property isSuggestionVisible  Whether the suggestions are shown.
 * @property isHintVisible        Whether the hint is shown.
 * @property isRippleActive       True while the ripple should animate.
 */
data class VoiceViewComposeUiState(
    val title: String,
    val result: String,
    val isProcessing: Boolean,
    val processResult: ProcessResult,
    val subtitle: String,
    val suggestions: String,
    val microphoneState: MicrophoneState,
    val isSuggestionVisible: Boolean = true,
    val isHintVisible: Boolean = false,
    val isRippleActive: Boolean,
    val onCloseClick: VoidAction,
    val onMicrophoneClick: VoidAction,
    val onDismiss: VoidAction,
    val onClickHelp: VoidAction,
)
