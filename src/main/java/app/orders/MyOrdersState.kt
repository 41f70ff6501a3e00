/*
 * Immutable orders-screen state with the order list, progress-bar state and network state; updates
 * replace the whole object through copy.
 */
package app.orders

import app.config3.NetworkState
import app.config3.ProgressBarState
import app.config3.UiState
import shop.model.Order

data class MyOrdersState(
    val orders: List<Order>,
    val progressBarState: ProgressBarState,
    val networkState: NetworkState
): UiState
