package session

import app.config3.ProgressBarState
import app.config3.updateState

// kind selects what the callback receives: 0 whether a token is stored, otherwise the progress bar state.
class AppAuthCallback(private val authState: AppAuthState, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        if (kind == 0) {
            // A null answer counts as no token.
            val signedIn = value as Boolean? ?: false
            authState.updateState<AuthUiState>() { copy(signedIn = signedIn) }
        } else {
            val progressBarState = value as ProgressBarState
            authState.updateState<AuthUiState>() { copy(progressBarState = progressBarState) }
        }
        return Unit
    }
}
