@file:Suppress("ClassName", "UNCHECKED_CAST")

package io.ktor.websocket

import android.net.ConnectivityManager
import androidx.compose.runtime.MutableState
import app.network4.NetworkStatusProducer

/**
 * Lambdas over two values that R8 merged into one class, selected by [kind]: the log message of an AI client that
 * takes its provider (4), the unregistering of a network monitor's callback when its flow closes (8, 9), the
 * selection of an album file (19: in or out), log messages of the D-pad focus sections (22 to 24) and of the
 * remote's keys (25).
 */
class c_2(private val kind: Int, private val first: Any?, private val second: Any?) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        4 -> "deliverResponse for $first"
        8, 9 -> (first as NetworkStatusProducer).connectivityManager().unregisterNetworkCallback(second as ConnectivityManager.NetworkCallback)
        19 -> (second as MutableState<Any?>).let { selection ->
            val files = selection.value as Set<*>
            selection.value = if (first in files) files - first else files + first
        }
        22 -> "setInitialFocus $first: focusing $second"
        23 -> "clearSection $second: keeps $first, which has no entry"
        24 -> "clearSection $second: keeps $first, which is newer than the section"
        25 -> "remote key $first"
        else -> throw IllegalArgumentException("no lambda of kind $kind")
    }
}
