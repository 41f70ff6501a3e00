/*
 * Holds an optional bearer-token supplier; null means no Authorization header is added.
 */
package app.http

data class AuthConfig(
    val authToken: (() -> String)?
)
