/*
 * Event carrying a new network state, consumed by MyOrdersViewModel.handleAction.
 */
package app.orders

import app.config3.NetworkState
import mvi.XmlEvent

data class OnUpdateNetworkState(val networkState: NetworkState): XmlEvent
