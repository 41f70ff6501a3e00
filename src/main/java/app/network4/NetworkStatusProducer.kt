package app.network4

import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.connectivity.ConsumerFunction
import app.firebase.installations.InstallationHelper
import io.ktor.websocket.c_2
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class NetworkStatusProducer(
    private val context: InstallationHelper<Installation?>
) {
    /**
     * Observes network capabilities and emits Connected/Disconnected
     */
    fun observeCapabilities(): Flow<ConnectionState> = callbackFlow {
        // trySend never suspends; the value is dropped if the channel is full or closed.
        val listener: (Boolean) -> Unit = { state ->
            trySend(if (state) ConnectionState.Connected else ConnectionState.Disconnected)
        }
        val callback = ConsumerFunction(listener)

        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        // Registering before reading the current state keeps a change in between from being
        // missed.
        context.getConnectivityManager().registerNetworkCallback(request, callback)

        val manager = context.getConnectivityManager()
        val capabilities = manager
            .activeNetwork?.let { network ->
                manager.getNetworkCapabilities(network)
            }

        // Connected needs both internet and validated; no active network or missing capabilities
        // means disconnected.
        val connectedState = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

        // Sends an initial value so collectors need not wait for a callback.
        trySend(if (connectedState) ConnectionState.Connected else ConnectionState.Disconnected)

        // Suspends until the collector cancels, then runs the given close handler.
        awaitClose(c_2(8, context, callback))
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
            context = context
        )

        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        context.getConnectivityManager().registerNetworkCallback(request, callback)

        val state = InstallationHelper.getNetworkType(context)
        // Seeds the flow with the current type before any callback fires.
        trySend(state)

        awaitClose(c_2(9, context, callback))
    }
}
