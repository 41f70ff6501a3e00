package ai.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent fields decode as SUCCESS with an empty result string.
 */
@Serializable
@SerialName("com.calrelix.sdk.ai.config.ProcessResult")
data class ProcessResult(
    val code: AiResultCode = AiResultCode.SUCCESS,
    val result: String = ""
) {
    // Filled only by deserialization; not part of equals, hashCode or toString.
    val titleDisplay: String = ""
}
