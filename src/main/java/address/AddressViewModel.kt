/*
 * View model for AddressState: it starts with no addresses, a hidden progress bar and an idle
 * network, and it updates the network state from dispatched events.
 */
package address

import app.config3.BaseViewModel
import app.config3.NetworkState
import app.config3.updateState
import app.config3.ProgressBarState
import app.config3.UiState
import viewmodel.XmlEvent

internal class AddressViewModel : BaseViewModel() {

  override fun handleAction(action: XmlEvent) {
    // OnUpdateNetworkState is the only accepted event, and any other event type fails this cast.
    val event = action as OnUpdateNetworkState
    updateState<AddressState>() { copy(networkState = event.networkState) }
  }

  override fun createInitialState(): UiState {
    return AddressState(
      addresses = emptyList(),
      progressBarState = ProgressBarState.Hidden,
      networkState = NetworkState.Idle,
    )
  }
}
