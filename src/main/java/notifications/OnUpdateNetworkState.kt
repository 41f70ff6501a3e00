/*
 * Event carrying a new network state for NotificationsViewModel.handleAction.
 */
package notifications

import app.config3.NetworkState
import app.config3.XmlEvent

data class OnUpdateNetworkState(val networkState: NetworkState) : XmlEvent
