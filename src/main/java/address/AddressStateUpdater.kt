/*
 * Callback that routes a value into AddressViewModel's state based on kind. Address lists and
 * progress bar states are copied straight into AddressState. Network states are dispatched as
 * OnUpdateNetworkState so that handleAction applies them.
 */
package address

import app.config3.NetworkState
import app.config3.updateState
import app.config3.ProgressBarState
import shop.model.Address

// kind selects what the callback receives: 0 addresses, 1 progress bar state, otherwise network state.
internal class AddressStateUpdater(
  private val viewModel: AddressViewModel,
  private val kind: Int,
) : Function1<Any?, Any?> {
  override fun invoke(value: Any?): Any? {
    when (kind) {
      0 -> {
        // A null list is ignored, so the current addresses stay in place.
        val addresses = value as List<Address>?
        if (addresses != null) {
          viewModel.updateState<AddressState>() { copy(addresses = addresses) }
        }
      }
      1 -> {
        // For kind 1 the value must be a non-null ProgressBarState, or this cast throws.
        val progressBarState = value as ProgressBarState
        viewModel.updateState<AddressState>() { copy(progressBarState = progressBarState) }
      }
      else -> viewModel.dispatchAction(OnUpdateNetworkState(value as NetworkState))
    }
    return Unit
  }
}
