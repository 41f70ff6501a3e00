/*
 * Serializes a postal address made of five required strings. It writes zipCode under the key
 * zip_code and the others under their own names.
 */
package app.markdown

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddressRequestDTO(
    @SerialName("address") val address: String,
    @SerialName("country") val country: String,
    @SerialName("city") val city: String,
    @SerialName("state") val state: String,
    @SerialName("zip_code") val zipCode: String,
)
