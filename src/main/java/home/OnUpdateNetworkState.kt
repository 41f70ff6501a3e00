package home

import app.config3.NetworkState
import viewmodel.XmlEvent

/**
 * Carries network state through dispatchAction to handleAction.
 */
data class OnUpdateNetworkState(val networkState: NetworkState) : XmlEvent
