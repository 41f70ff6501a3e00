@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(InternalSerializationApi::class)

package app.model2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * A chat completion.
 *
 * @property id The identifier of the chat completion.
 * @property created When the chat completion was created.
 * @property model The model used for the chat completion.
 * @property choices A list of chat completion choices.
 */
@Serializable
public data class ChatCompletion internal constructor(
    val id: String,
    val created: Long,
    val model: String,
    val choices: List<ChatChoice>,
) {
    /**
     * 0xf requires all four fields. The check runs first, so none of the !! below can fail for a
     * missing field.
     */
    internal constructor(seen: Int, id: String?, created: Long, model: String?, choices: List<ChatChoice>?) : this(
        kotlin.run {
            // every field must have been read
            if (0xf != (seen and 0xf)) throwMissingFieldException(seen, 0xf, ChatCompletionSerializer.descriptor)
            id!!
        },
        created,
        model!!,
        choices!!,
    )

    // Builds a completion with a fixed placeholder id and creation time
    public constructor(model: String, choices: ArrayList<ChatChoice>) : this("chatcmpl-gemini-123", 1L, model, choices)

    public companion object {
        // Indexed by element position, matching the descriptor. Only choices (index 3) needs a
        // built serializer. PUBLICATION mode may build it on several threads at first use, but all
        // callers get one value.
        internal val serializers: Array<Lazy<KSerializer<List<ChatChoice>>>?> = arrayOf(
            null,
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ChatChoiceSerializer) },
        )
    }
}
