/*
 * Describes one chat completion request: a required message list, a model defaulting to
 * "gpt-3.5-turbo", and optional tuning fields left null when unset. The internal constructor
 * builds a request from decoded values plus a bitmask of which fields were read. It fails when
 * messages were not read, restores the default model when none was given, and casts the untyped
 * collections to their declared types. The companion keeps a fixed array of lazily built element
 * serializers indexed by field position.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(InternalSerializationApi::class)

package app.model2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.json.JsonElement

/**
 * Encoding and decoding go through ChatCompletionRequestSerializer, whose descriptor the
 * missing-field error below also uses.
 */
@Serializable(with = ChatCompletionRequestSerializer::class)
data class ChatCompletionRequest(
    val messages: List<NamedValue>,
    val model: String = "gpt-3.5-turbo",
    val frequencyPenalty: Double? = null,
    val logitBias: Map<String, Int>? = null,
    val logprobs: Boolean? = null,
    val topLogprobs: Int? = null,
    val maxTokens: Int? = null,
    val choiceCount: Int? = null,
    val presencePenalty: Double? = null,
    val responseFormat: SerializedInterface? = null,
    val seed: Int? = null,
    val stop: String? = null,
    val temperature: Double? = null,
    val topP: Double? = null,
    val version: String? = null,
    val stream: Boolean? = null,
    val tools: List<Any>? = null,
    val toolChoice: String? = null,
    val user: String? = null
) {
    /** The decoded fields; [seen] marks those that were read, and messages must be. */
    @Suppress("UNCHECKED_CAST")
    internal constructor(
        seen: Int, messages: List<*>?, model: String?, frequencyPenalty: Double?, logitBias: Map<*, *>?, logprobs: Boolean?,
        topLogprobs: Int?, maxTokens: Int?, choiceCount: Int?, presencePenalty: Double?, responseFormat: SerializedInterface?,
        seed: Int?, stop: String?, temperature: Double?, topP: Double?, version: String?, stream: Boolean?, tools: List<*>?,
        toolChoice: String?, user: String?,
    ) : this(
        kotlin.run {
            // Bit 0x1 is messages; for example, seen = 0x2 leaves it clear and throws here before
            // any cast runs.
            if ((seen and 0x1) == 0) throwMissingFieldException(seen, 0x1, ChatCompletionRequestSerializer.descriptor)
            messages as List<NamedValue>
        },
        model ?: "gpt-3.5-turbo", frequencyPenalty, logitBias as Map<String, Int>?, logprobs, topLogprobs, maxTokens, choiceCount,
        presencePenalty, responseFormat, seed, stop, temperature, topP, version, stream, tools as List<Any>?, toolChoice, user,
    )

    companion object {
        /** The serializers of the messages (0), the logit bias (3) and the tools (16), built on first use. */
        @Suppress("UNCHECKED_CAST")
        val childSerializers: Array<Lazy<KSerializer<Any>>> = Array(17) { index ->
            lazy(LazyThreadSafetyMode.PUBLICATION) {
                // Any index other than 0 and 3 gets a list-of-JsonElement serializer; PUBLICATION
                // mode lets racing first reads each build one, but all callers then see the first
                // stored value.
                when (index) {
                    0 -> ListSerializer(ChatMessageSerializer)
                    3 -> MapSerializer(String.serializer(), Int.serializer())
                    else -> ListSerializer(JsonElement.serializer())
                } as KSerializer<Any>
            }
        }
    }
}
