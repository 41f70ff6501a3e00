/*
 * Defines a settings section entry of four required strings, read and written by
 * SettingSectionItemSerializer through the mask constructor below.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(InternalSerializationApi::class)

package app.settings.model2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = SettingSectionItemSerializer::class)
data class SettingSectionItem(
    val id: String,
    val file: String,
    val icon: String, val text: String
) {
    // Used by the serializer: bits of [seen] mark the decoded elements, all four are required.
    constructor(
        seen: Int,
        id: String?,
        file: String?,
        icon: String?,
        text: String?
    ) : this(
        id.also {
            // 0xf covers bits 0 to 3. For seen 0b0111, the missing bit is 0b1000, which is element
            // 3, so the error names text.
            if (seen and 0xf != 0xf) {
                throwMissingFieldException(seen, 0xf, SettingSectionItemSerializer.descriptor)
            }
        } as String,
        file as String,
        icon as String,
        text as String
    )
}
