package session

import app.config3.BaseViewModel
import app.config3.ProgressBarState
import app.config3.UiState
import app.config3.UiState2
import kotlinx.coroutines.flow.Flow
import viewmodel.XmlEvent

/** Whether the shop's user is signed in (has a stored token), and the check's progress. */
data class AuthUiState(val signedIn: Boolean, val progressBarState: ProgressBarState) : UiState

/**
 * The shop's sign-in state, as app/di2 builds it: [bind] hands the stored token check's states to its callbacks.
 */
class AppAuthState : BaseViewModel() {

    fun bind(request: Flow<UiState2>, onData: AppAuthCallback, onLoading: AppAuthCallback, onNetwork: (Any?) -> Any?) =
        launchCollector(request, onData, onLoading, onNetwork)

    /** No action reaches this state: its callbacks update it. */
    override fun handleAction(action: XmlEvent) = Unit

    override fun createInitialState(): UiState = AuthUiState(signedIn = false, progressBarState = ProgressBarState.Hidden)
}
