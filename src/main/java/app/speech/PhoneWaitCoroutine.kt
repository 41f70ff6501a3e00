package app.speech

import androidx.lifecycle.viewModelScope
import app.compose.PhoneWaitBlock
import app.device2.RemoteViewModel
import common.models.LocalStrings
import kotlinx.coroutines.launch

/**
 * Handles waiting for the phone on the remote screen.
 *
 * @param viewModel ViewModel whose scope runs the wait.
 */
internal class PhoneWaitCoroutine(private val viewModel: RemoteViewModel) {
    /**
     * Starts the phone wait, showing the waiting message for up to 15 seconds.
     */
    fun performPhoneWait() {
        val instructions = LocalStrings.translate(
            "avatar_waiting_for_phone",
        )
        // The timeout is 15_000 ms, i.e. 15 seconds.
        val coroutine = PhoneWaitBlock(timeoutMs = 15_000, message = instructions)
        // This returns immediately. The wait runs in `viewModelScope` and is cancelled when the
        // ViewModel is cleared.
        viewModel.viewModelScope.launch(block = coroutine)
    }

    /**
     * Resets the chat input and returns to the voice view.
     */
    fun restartListeningAfterPhone() {
        // The chat input is reset before switching to the voice view.
        viewModel.resetChatInput()
        viewModel.onVoiceView()
    }
}
