/*
 * Holds nine string fields, all of which must be present when decoded.
 */
package app.telriTro

import kotlinx.serialization.Serializable

@Serializable
data class IpApiClientResponse(
    val status: String,
    val country: String,
    val countryCode: String,
    val region: String,
    val regionName: String,
    val city: String,
    val zip: String,
    val timezone: String,
    val query: String
) {
    companion object
}
