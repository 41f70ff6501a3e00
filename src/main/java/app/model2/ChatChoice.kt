@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(InternalSerializationApi::class)

package app.model2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * A chat completion choice.
 *
 * @property index The index of this choice in the list of choices generated.
 * @property message The message for this choice.
 * @property finishReason The reason why the model stopped generating text.
 */
@Serializable
public data class ChatChoice(
    val index: Int,
    val message: NamedValue,
    val finishReason: FinishReason? = null,
) {
    /**
     * finishReason is null whenever bit 0x4 is unset, even if a string was passed.
     */
    internal constructor(seen: Int, index: Int, message: NamedValue?, finishReason: String?) : this(
        kotlin.run {
            // index and message must both have been read
            if (0x3 != (seen and 0x3)) throwMissingFieldException(seen, 0x3, ChatChoiceSerializer.descriptor)
            // This check runs before message!!, so a missing message reports a missing field
            // rather than a NullPointerException. Bit 0x1 is index and 0x2 is message.
            index
        },
        message!!,
        if ((seen and 0x4) == 0) null else finishReason?.let(::FinishReason),
    )
}
