/*
 * View model for ProductsState: it starts with an empty wishlist, DiscoveredDeviceCompanion
 * selected, one product to display, price per unit visible, a hidden progress bar and an idle
 * network, and handleAction stores network states from OnUpdateNetworkState events.
 */
package products

import catalog.DiscoveredDeviceCompanion
import shop.model.Wishlist
import app.config3.BaseViewModel
import app.config3.NetworkState
import app.config3.updateState
import app.config3.ProgressBarState
import app.config3.UiState
import viewmodel.XmlEvent

internal class ProductsViewModel : BaseViewModel() {
  override fun handleAction(action: XmlEvent) {
    val event = action as OnUpdateNetworkState
    updateState<ProductsState>() { copy(networkState = event.networkState) }
  }

  override fun createInitialState(): UiState {
    return ProductsState(
      productsToDisplay = 1,
      isPricePerUnitVisible = true,
      wishlist = Wishlist(emptyList(), emptyList()),
      selectedCategory = DiscoveredDeviceCompanion,
      progressBarState = ProgressBarState.Hidden,
      networkState = NetworkState.Idle,
    )
  }
}
