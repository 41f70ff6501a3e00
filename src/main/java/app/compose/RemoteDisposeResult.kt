package app.compose

import androidx.compose.runtime.DisposableEffectResult
import app.device2.RemoteViewModel

/** What the remote does as its voice dialog leaves the screen (kind 10): the TV stops showing the voice state. */
class RemoteDisposeResult(private val kind: Int, private val viewModel: RemoteViewModel) : DisposableEffectResult {
    override fun dispose() = viewModel.sendVoiceState(false)
}
