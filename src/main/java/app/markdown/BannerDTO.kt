/*
 * Pairs a nullable banner string with a nullable id, yet BannerDTOSerializer still requires both
 * keys to be present in input.
 */
package app.markdown

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(BannerDTOSerializer::class)
data class BannerDTO(
    @SerialName("banner")
    val banner: String?,

    @SerialName("id")
    val id: Long?
)
