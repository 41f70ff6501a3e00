/*
 * Serializable error payload; code, message and status must all be present.
 */
package ai.config

import kotlinx.serialization.Serializable

@Serializable
data class ErrorResponse(
    val code: String,
    val message: String,
    val status: Int
)
