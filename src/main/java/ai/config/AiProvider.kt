package ai.config

import app.ai.GenerativeClient
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = AiProviderSerializer::class)
data class AiProvider(
    val id: String = "",
    val providerType: String = AiProviderType.OPENAI.name,
    val provider: String = "",
    val description: String = "",
    val key: String = "",
    val url: String? = null,
    val cdn: String? = null
) {
    // runtime state, not part of equals, hashCode or toString
    var manager: GenerativeClient? = null
    /**
     * copy() does not carry manager or isInitiated, so the new instance starts with null and
     * false.
     */
    var isInitiated: Boolean = false

    // The names that the AI clients read these fields under.
    val name get() = provider
    val type get() = provider
    val token get() = key
    val host get() = url

    companion object {
        /**
         * There are nine slots, one per element index. Only index 7 is filled, since the other
         * elements use built-in serializers.
         */
        val lazySerializers = arrayOfNulls<Lazy<KSerializer<*>>>(9).apply {
            this[7] = lazy(LazyThreadSafetyMode.PUBLICATION) { ContextualSerializer(GenerativeClient::class) }
        }
    }
}
