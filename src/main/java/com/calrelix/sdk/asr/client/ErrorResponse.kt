/*
 * Serializable error envelope; the error detail defaults to null when absent.
 */
package com.calrelix.sdk.asr.client

import kotlinx.serialization.Serializable

@Serializable
data class ErrorResponse(
    val error: ErrorDetail? = null,
)
