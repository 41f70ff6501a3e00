/*
 * Reads the stored EMAIL string from the client's store, returns an empty string when nothing is
 * saved, and reports the default progress state.
 */
package app.network

import app.config3.DefaultProgressState
import app.config3.EventSender
import app.config3.ProgressBarState
import app.storage.readString
import com.google.android.gms.internal.measurement.a4_2

class EmailFetcher(private val client: EventSender) : a4_2() {

    override suspend fun K(): String = fetchEmail()
    override fun u(): ProgressBarState = DefaultProgressState

    private suspend fun fetchEmail(): String =
        readString(client.store, "EMAIL") ?: ""
}
