package app.connectivity

import android.net.ConnectivityManager
import android.net.Network

/** A network callback that tells [listener] whether a network with the requested capabilities is there. */
class ConsumerFunction(private val listener: (Boolean) -> Unit) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) = listener(true)

    override fun onLost(network: Network) = listener(false)
}
