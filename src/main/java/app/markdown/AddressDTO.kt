package app.markdown

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An address as the shop API sends it, the fields of shop.model.Address, each of them optional. */
@Serializable
data class AddressDTO(
    val id: Long? = null,
    val address: String? = null,
    val country: String? = null,
    val city: String? = null,
    val state: String? = null,
    @SerialName("zip_code") val zipCode: String? = null,
)

/** The address's serializer, under the name that OrderDTOSerializer gives it. */
val AddressDTOSerializer = AddressDTO.serializer()
