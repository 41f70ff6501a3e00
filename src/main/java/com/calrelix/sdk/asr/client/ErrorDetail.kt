/*
 * Serializable error pair; code and message each default to null when missing.
 */
package com.calrelix.sdk.asr.client

import kotlinx.serialization.Serializable

@Serializable
data class ErrorDetail(
    val code: String? = null,
    val message: String? = null,
)
