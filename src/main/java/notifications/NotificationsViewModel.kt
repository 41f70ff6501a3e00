/*
 * View model that starts from an empty notification list, the default progress bar and an idle
 * network, and updates only the network state from events.
 */
package notifications

import app.config3.BaseViewModel
import app.config3.DefaultProgressBarState
import app.config3.NetworkIdle
import app.config3.UiState
import app.config3.XmlEvent

class NotificationsViewModel : BaseViewModel() {

  override fun createInitialState(): UiState {
    return NotificationsState(emptyList(), DefaultProgressBarState, NetworkIdle)
  }

  override fun handleAction(action: XmlEvent) {
    // Any action that is not an OnUpdateNetworkState fails this cast.
    when (val event = action as OnUpdateNetworkState) {
      is OnUpdateNetworkState -> {
        val currentState = uiState.value as NotificationsState
        stateFlow.value = currentState.copy(networkState = event.networkState)
      }
    }
  }
}
