/*
 * Serializable text entry whose channel defaults to null when absent from decoded input.
 */
package com.calrelix.sdk.asr.client

import kotlinx.serialization.Serializable

@Serializable
data class CombinedPhrase(
    val channel: Int? = null,
    val text: String,
)
