package com.calrelix.sdk.asr.client

import kotlinx.serialization.Serializable

/** Response body of the classic Speech REST recognition call.
 * Optional fields are null when the service omits them. */
@Serializable(ClassicRecognitionResponseSerializer::class)
data class ClassicRecognitionResponse(
    val RecognitionStatus: String,
    val DisplayText: String? = null,
    val Offset: Long? = null,
    val Duration: Long? = null,
    val ErrorCode: String? = null,
    val ErrorDetails: String? = null,
)
