/*
 * Holds payment screen state, starting with method index 0 and the default progress bar and
 * network states. handleAction throws ClassCastException for any event, so dispatching one always
 * fails.
 */
package app.payment

import app.config3.BaseViewModel
import app.config3.DefaultNetworkState
import app.config3.DefaultProgressBarState
import app.config3.UiState
import app.config3.XmlEvent

class PaymentMethodStateHolder : BaseViewModel() {

    override fun createInitialState(): UiState {
        return PaymentMethodState(
            0,
            DefaultProgressBarState,
            DefaultNetworkState
        )
    }

    // Every event is rejected.
    override fun handleAction(event: XmlEvent) {
        throw ClassCastException()
    }

}
