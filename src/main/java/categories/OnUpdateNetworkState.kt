/*
 * Action carrying a new network status for the categories view model.
 */
package categories

import app.config3.NetworkState
import app.config3.UiAction

data class OnUpdateNetworkState(val networkState: NetworkState) : UiAction
