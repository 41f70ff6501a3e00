/*
 * Response envelope whose absent fields decode as code -1, null data and empty msg.
 */
package app.response2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.calrelix.sdk.restful.api.response.GenericResponse")
data class GenericResponse<T>(
	val code: Int = -1,
	val data: T? = null,
	val msg: String? = ""
)
