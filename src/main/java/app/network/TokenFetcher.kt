/*
 * Sends a TOKEN event with empty data through the client, returns true once it is sent, and
 * reports the token progress state instead of the default one.
 */
package app.network

import app.config3.EventSender
import app.config3.ProgressBarState
import app.config3.TokenProgressState
import com.google.android.gms.internal.measurement.a4_2

class TokenFetcher(private val client: EventSender) : a4_2() {


    override suspend fun K(): Boolean = fetchToken()
    override fun u(): ProgressBarState = TokenProgressState

    private suspend fun fetchToken(): Boolean {
        client.sendEvent(key = "TOKEN", data = "")
        return true
    }
}
