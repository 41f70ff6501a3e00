/*
 * Holds a required value and display name; its serializer builds it through the secondary
 * constructor with a mask of decoded fields.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.settings.model2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = SelectorOptionSerializer::class)
data class SelectorOption(
    val value: String,
    val displayName: String,
) {
    /**
     * Used by the serializer; [seen] flags which fields were decoded.
     */
    @OptIn(InternalSerializationApi::class)
    constructor(value: String?, seen: Int, displayName: String?) : this(
        value.also {
            // Runs before the !! checks: seen = 2 gives 2 and 3 = 2, not 3, so a missing-field
            // error is thrown instead.
            if (3 != (seen and 3)) {
                throwMissingFieldException(seen, 3, SelectorOptionSerializer.descriptor)
            }
        }!!,
        displayName!!,
    )
}
