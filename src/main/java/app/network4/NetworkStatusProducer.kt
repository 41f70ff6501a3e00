/*
 * Turns ConnectivityManager callbacks into cold Flows of connection or network-type state. Both
 * lateinit fields must be assigned before any method runs, and the manager is resolved from its
 * Lazy on first use. Each flow registers a callback for internet-capable networks, sends the
 * current state once, and stays open in awaitClose until the collector cancels.
 */
package app.network4

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.connectivity.ConsumerFunction
import app.config3.NetworkState
import app.log.Logger2
import io.ktor.websocket.c_2
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class NetworkStatusProducer {
    lateinit var logger: Logger2
    lateinit var connectivityManagerLazy: Lazy<ConnectivityManager>

    fun connectivityManager(): ConnectivityManager = connectivityManagerLazy.value

    /**
     * Observes network capabilities and emits Connected/Disconnected
     */
    fun observeCapabilities(): Flow<ConnectionState> = callbackFlow {
        // trySend does not suspend; if the flow's buffer is full the value is dropped, and the
        // result is ignored.
        val listener: (Boolean) -> Unit = { state ->
            trySend(if (state) ConnectionState.Connected else ConnectionState.Disconnected)
        }
        val callback = ConsumerFunction(listener)

        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        // Registering before reading the current state means a change just after the read still
        // arrives through the callback.
        connectivityManager().registerNetworkCallback(request, callback)

        val manager = connectivityManager()
        val capabilities = manager
            .activeNetwork?.let { network ->
                manager.getNetworkCapabilities(network)
            }

        // Connected needs both INTERNET and VALIDATED, so a network with INTERNET that has not
        // passed validation reports Disconnected, as does having no active network.
        val connectedState = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

        trySend(if (connectedState) ConnectionState.Connected else ConnectionState.Disconnected)

        awaitClose { c_2(8, this@NetworkStatusProducer, callback)() }
    }

    /**
     * Observes and emits the current network state
     */
    fun observeNetworkState(): Flow<NetworkState> = callbackFlow {
        val listener: (NetworkState) -> Unit = { state ->
            trySend(state)
        }
        val callback = NetworkCallbackAdapter(
            listener = listener,
            context = this@NetworkStatusProducer
        )

        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        connectivityManager().registerNetworkCallback(request, callback)

        val state = networkType()
        trySend(state)

        awaitClose { c_2(9, this@NetworkStatusProducer, callback)() }
    }

    /** The type of the active network. */
    fun networkType(): NetworkState {
        val capabilities = connectivityManager().activeNetwork?.let { connectivityManager().getNetworkCapabilities(it) }
        // Transports are checked in the order Wi-Fi, Ethernet, cellular, so a network reporting
        // both Wi-Fi and cellular yields WIFI; no active network or no capabilities gives UNKNOWN.
        return when {
            capabilities == null -> NetworkState.UNKNOWN
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkState.WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkState.ETHERNET
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkState.CELLULAR
            else -> NetworkState.UNKNOWN
        }
    }
}
