/*
 * Serializable user model whose snake_case JSON keys first_name and last_name map to camelCase
 * properties.
 */
package app.markdown

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("business.datasource.network.main.responses.UserDTO")
public data class UserDTO(
    @SerialName("first_name")
    val firstName: String?,
    val image: String?,
    @SerialName("last_name")
    val lastName: String?,
)
