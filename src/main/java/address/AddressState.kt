/*
 * Immutable screen state for the address view: its address list, progress bar state and network
 * state.
 */
package address

import app.config3.NetworkState
import app.config3.ProgressBarState
import app.config3.UiState
import shop.model.Address

internal data class AddressState(
  val addresses: List<Address>,
  val progressBarState: ProgressBarState,
  val networkState: NetworkState,
) : UiState
