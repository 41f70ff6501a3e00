package recompose

import androidx.compose.runtime.Composer
import app.device2.RemoteViewModel
import app.speech.AsrSetup
import voice.view.state.VoiceViewComposeUiState

/** The voice dialog's restart: AsrScreen again with its arguments (kind 7). */
class AsrScreenUpdate(
    private val state: VoiceViewComposeUiState, private val viewModel: RemoteViewModel, private val modifier: n1.r_2?,
    private val changed: Int, private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        AsrSetup.AsrScreen(state, viewModel, modifier, composer, z0.q_2.J(changed or 1))
}
