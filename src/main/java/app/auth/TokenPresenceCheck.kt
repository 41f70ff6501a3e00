/*
 * Reports whether a non-empty TOKEN value is saved in preferences for the store's application; K
 * returns that answer.
 */
package app.auth

import app.config3.LifecycleRegistry
import app.config3.ProgressBarState
import com.google.android.gms.internal.measurement.a4_2

class TokenPresenceCheck(val store: SessionStore) : a4_2() {

    override fun u(): ProgressBarState {
        return LifecycleRegistry
    }

    override suspend fun K(): Any? {
        return hasAuthToken()
    }

    suspend fun hasAuthToken(): Boolean {
        // A missing value becomes an empty string, so it counts as no token.
        val token = PreferenceReader.readString(store.application, "TOKEN") as String? ?: ""
        return token.isNotEmpty()
    }
}
