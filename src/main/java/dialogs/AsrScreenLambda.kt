@file:Suppress("UNCHECKED_CAST")

package dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.MicOff
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.asr.model.ResultCode
import app.device2.RemoteViewModel
import app.speech.AsrSetup
import common.models.LocalStrings
import panels.AsrPanelHolder
import voice.view.state.VoiceViewComposeUiState

/**
 * The voice dialog's text (kind 3): its subtitle, the microphone (a click toggles listening unless the query is being
 * processed; a progress while it is), what was heard, the hint to stop while it listens, then "processing" or the
 * result (an error by its text and code) and the retry button.
 */
class AsrScreenLambda(
    private val state: VoiceViewComposeUiState, private val appState: State<*>, private val viewModel: RemoteViewModel,
    private val activated: MutableState<Any?>, private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = (@Composable { Body() } as (Composer, Int) -> Unit)(composer, 0)

    @Composable
    private fun Body() {
        val active = activated.value == true
        val colors = MaterialTheme.colorScheme
        Column(Modifier.fillMaxWidth(), Arrangement.spacedBy(16.dp), Alignment.CenterHorizontally) {
            if (state.subtitle.isNotEmpty()) Text(state.subtitle)
            Box(
                Modifier.size(48.dp).clip(CircleShape).background(if (active) colors.primary else colors.surfaceVariant)
                    .clickable { if (!state.isProcessing) state.onMicrophoneClick() },
                contentAlignment = Alignment.Center,
            ) {
                if (state.isProcessing) CircularProgressIndicator(Modifier.size(32.dp), if (active) colors.onPrimary else colors.onSurfaceVariant)
                else Icon(if (active) Icons.Filled.Mic else Icons.Filled.MicOff, "Microphone", Modifier.size(36.dp),
                    if (active) colors.onPrimary else colors.onSurfaceVariant)
            }
            if (state.result.isNotEmpty()) Text(state.result, color = colors.primary, textAlign = TextAlign.Center)
            if (active) Text(LocalStrings.translate("force_stop_listening_hint"), textAlign = TextAlign.Center)
            val result = state.processResult
            if (state.isProcessing) {
                Text(LocalStrings.translate("ai_processing"), color = colors.primary, textAlign = TextAlign.Center)
            } else {
                if (result.code.code != ResultCode.DEFAULT.code) {
                    Text(LocalStrings.translate(result.code.key) + " (" + result.code.code + ")", color = colors.primary, textAlign = TextAlign.Center)
                } else if (result.result.isNotEmpty()) {
                    Text(result.result, color = colors.primary, textAlign = TextAlign.Center)
                }
                if (appState.value != null) {
                    TextButton({ AsrPanelHolder.panel?.onMicrophone?.invoke() }) { AsrSetup.topBarLambda(null, currentComposer, 0) }
                }
            }
        }
    }
}
