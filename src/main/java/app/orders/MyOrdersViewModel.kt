/*
 * Orders view model that starts with no orders, a hidden progress bar and an idle network, and
 * applies network-state events by copying the current state.
 */
package app.orders

import app.config3.BaseViewModel
import mvi.NetworkStateIdle
import mvi.PbHidden
import app.config3.UiState
import mvi.XmlEvent

class MyOrdersViewModel: BaseViewModel() {
    override fun createInitialState(): UiState {
        return MyOrdersState(
            orders = emptyList(),
            progressBarState = PbHidden,
            networkState = NetworkStateIdle
        )
    }

    override fun handleAction(event: XmlEvent) {
        // The cast throws ClassCastException for any other event type, so only
        // OnUpdateNetworkState reaches the branch.
        when(event as OnUpdateNetworkState) {
            is OnUpdateNetworkState -> {
                stateFlow.value = (uiState.value as MyOrdersState).copy(networkState = event.networkState)
            }
        }
    }
}
