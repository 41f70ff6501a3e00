/*
 * Bridges ConnectivityManager callbacks to a NetworkState listener: each event ignores the network
 * it names and pushes the producer's freshly computed overall type.
 */
package app.network4

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.config3.NetworkState

class NetworkCallbackAdapter(
    private val listener: (NetworkState) -> Unit,
    private val context: NetworkStatusProducer
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        val state = context.networkType()
        listener.invoke(state)
    }

    /**
     * Fires on changes such as a network gaining validation, so the listener may receive the same
     * state repeatedly.
     */
    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        val state = context.networkType()
        listener.invoke(state)
    }

    override fun onLost(network: Network) {
        // Re-queries the overall type, since another network may remain.
        val state = context.networkType()
        listener.invoke(state)
    }
}
