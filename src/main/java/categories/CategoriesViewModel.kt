/*
 * Holds CategoriesState and, in response to actions, changes only its network status.
 */
package categories

import app.config3.BaseViewModel
import app.config3.ProgressBarState
import app.config3.NetworkState
import app.config3.UiAction
import app.config3.UiState

class CategoriesViewModel : BaseViewModel() {
    override fun handleAction(event: UiAction) {
        // Any action other than OnUpdateNetworkState fails this cast, and the current state must
        // already be a CategoriesState.
        with(event as OnUpdateNetworkState) {
            val state = uiState.value as CategoriesState
            stateFlow.value = state.copy(networkState = networkState)
        }
    }

    override fun createInitialState(): UiState {
        return CategoriesState(
            categories = emptyList(),
            progressBarState = ProgressBarState.Hidden,
            networkState = NetworkState.Idle
        )
    }

}
