/*
 * Supplies a DetailState as the starting state, and on each DetailEvent replaces only its network
 * state, carrying over the product, image and progress values from the current state.
 */
package app.core5

import app.config3.BaseViewModel
import app.config3.DefaultNetworkState
import app.config3.DefaultProgressBarState
import app.config3.UiState
import app.config3.XmlEvent
import shop.model.Category
import shop.model.Product

class DetailViewModel : BaseViewModel() {

    override fun createInitialState(): UiState {
        // The placeholder product of empty strings, zeros and empty lists means a full state
        // exists before any event arrives.
        return DetailState(
            product = Product("", 0, "", false, 0, 0, 0.0, "", Category(), emptyList(), emptyList()),
            selectedImage = "",
            progressBarState = DefaultProgressBarState,
            networkState = DefaultNetworkState
        )
    }

    override fun handleAction(event: XmlEvent) {
        when(event) {
            is DetailEvent -> {
                // The cast throws ClassCastException if the current state is any other UiState
                // type.
                val previousState = uiState.value as DetailState
                stateFlow.value = previousState.copy(
                    networkState = event.networkState
                )
            }
        }

    }

}
