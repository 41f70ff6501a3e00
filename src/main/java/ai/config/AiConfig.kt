/*
 * Serializable config holding a version, providers and name-keyed features.
 */
package ai.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Encoded under keys v, p and f; absent fields decode as empty.
 */
@Serializable
@SerialName("com.calrelix.sdk.ai.config.AiConfig")
data class AiConfig(
    @SerialName("v")
    val version: String = "",
    @SerialName("p")
    val providers: List<AiProvider> = emptyList(),
    @SerialName("f")
    val features: Map<String, AiFeature> = emptyMap()
)
