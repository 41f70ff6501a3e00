package app.core5

import app.config3.NetworkState

/**
 * The detail screen's event: carries the network state through dispatchAction to handleAction.
 */
data class DetailEvent(val networkState: NetworkState) : BaseResource()
