/*
 * Pairs feature names with weighted providers, both empty by default, and is read and written only
 * through AiFeatureSerializer.
 */
package ai.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = AiFeatureSerializer::class)
data class AiFeature(val modes: List<AiFeatureName> = emptyList(), val providers: List<AiWeightedProvider> = emptyList()) {
    companion object {
        /**
         * Slot order matters: AiFeatureSerializer takes slot 0 for modes and slot 1 for providers.
         */
        val lazySerializers = arrayOf<Lazy<KSerializer<*>>>(
            lazy(LazyThreadSafetyMode.PUBLICATION) {
                ListSerializer(AiFeatureNameSerializer)
            },
            lazy(LazyThreadSafetyMode.PUBLICATION) {
                ListSerializer(AiWeightedProviderSerializer)
            }
        )
    }
}
