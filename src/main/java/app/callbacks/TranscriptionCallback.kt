package app.callbacks

import app.device2.RemoteViewModel

/** The remote's voice callbacks by [kind]: 25 hides the voice view (the voice dialog's inactivity timer runs it). */
class TranscriptionCallback(private val kind: Int, private val viewModel: RemoteViewModel) : () -> Unit {
    override fun invoke() = viewModel.hideVoiceView()
}
