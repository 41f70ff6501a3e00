/*
 * Callback that pushes one untyped value into MyOrdersViewModel, chosen by kind. Orders and
 * progress-bar values are written straight into stateFlow by copying the current MyOrdersState.
 * Any kind other than 0 or 1 is treated as a network state and goes through dispatchAction as an
 * OnUpdateNetworkState event.
 */
package app.orders

import app.config3.NetworkState
import app.config3.ProgressBarState
import shop.model.Order

class StateUpdater(
    private val viewModel: MyOrdersViewModel,
    private val kind: Int // 0: orders, 1: progressBar, else: networkState
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> { // orders
                // A null argument is skipped and leaves orders unchanged. A non-list argument
                // makes the cast throw, and element types are not checked.
                val orderList = arg as List<Order>?
                if (orderList != null) {
                    viewModel.stateFlow.value = (viewModel.uiState.value as MyOrdersState).copy(orders = orderList)
                }
            }
            1 -> { // progressBarState
                val pbState = arg as ProgressBarState
                viewModel.stateFlow.value = (viewModel.uiState.value as MyOrdersState).copy(progressBarState = pbState)
            }
            else -> { // networkState
                val netState = arg as NetworkState
                viewModel.dispatchAction(OnUpdateNetworkState(netState))
            }
        }
    }
}
