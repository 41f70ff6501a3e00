/*
 * Registers an account through the token source and, when the result carries a token, saves it and
 * the e-mail in the session store. invokeWithTag casts its argument to DiscoveredDeviceCompanion
 * and hands it to applyAuthHeader. resolveWith reads a holder's data as a String. The three state
 * flags are fixed at false.
 */
package app.auth

import app.config3.LifecycleRegistry
import app.config3.ProgressBarState
import app.continuation.RegisterClient
import app.continuation.RegistrationSource
import app.model3.Holder

class BearerAuthProvider2(
    val tokenSource: RegistrationSource,
    val store: SessionStore
) : ProviderBase(store) {

    override val state: ProgressBarState get() = LifecycleRegistry

    override val isDirty: Boolean get() = false

    override val isLocked: Boolean get() = false

    override val isResolved: Boolean get() = false

    override fun resolveWith(holder: Holder?): Any? {
        if (holder != null) {
            return holder.data as String
        }
        return null
    }

    override suspend fun invokeWithTag(value: Any?, tag: String): Any? {
        return applyAuthHeader(value as DiscoveredDeviceCompanion)
    }

    suspend fun applyAuthHeader(request: DiscoveredDeviceCompanion): Holder {
        // The cast means tokenSource must also be a RegisterClient, or a ClassCastException is
        // thrown.
        val result = (tokenSource as RegisterClient).submitRegistration(request.email, request.password, request.name)
        // When the result has no data it is returned as is and nothing is stored; non-String data
        // makes the cast throw.
        val token = result.data as String? ?: return result
        val header = "Bearer ".plus(token)
        // TOKEN stores the whole header value, e.g. token abc stores "Bearer abc"; EMAIL stores
        // the account's e-mail.
        store.sendEvent("TOKEN", header)
        store.sendEvent("EMAIL", request.email)
        return result
    }
}
