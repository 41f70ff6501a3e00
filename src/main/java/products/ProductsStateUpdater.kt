/*
 * Callback that routes a value into ProductsViewModel's state based on kind. A wishlist is stored
 * with DiscoveredDeviceCompanion placed first in its categories. Progress bar states are copied in
 * directly, and network states are dispatched as OnUpdateNetworkState events.
 */
package products

import catalog.DiscoveredDeviceCompanion
import shop.model.Wishlist
import app.config3.NetworkState
import app.config3.updateState
import app.config3.ProgressBarState

// kind selects what the callback receives: 0 wishlist, 1 progress bar state, otherwise network state.
internal class ProductsStateUpdater(
  private val viewModel: ProductsViewModel,
  private val kind: Int,
) : Function1<Any?, Any?> {
  override fun invoke(value: Any?): Any? {
    when (kind) {
      0 -> {
        // A null wishlist is ignored and leaves the current state unchanged.
        val wishlist = value as Wishlist?
        if (wishlist != null) {
          // The categories are copied into a new list, so the insert leaves the received wishlist
          // untouched; for example, [A, B] becomes [DiscoveredDeviceCompanion, A, B].
          val categories = wishlist.categories.toMutableList()
          categories.add(0, DiscoveredDeviceCompanion)
          viewModel.updateState<ProductsState>() { copy(wishlist = wishlist.copy(categories = categories)) }
        }
      }
      1 -> {
        val progressBarState = value as ProgressBarState
        viewModel.updateState<ProductsState>() { copy(progressBarState = progressBarState) }
      }
      else -> viewModel.dispatchAction(OnUpdateNetworkState(value as NetworkState))
    }
    return Unit
  }
}
