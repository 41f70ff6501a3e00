/*
 * Holds a required title and subtitle; its serializer builds it through the secondary constructor
 * with a mask of decoded fields.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.settings.model2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = PageDefinitionSerializer::class)
data class PageDefinition(
    val title: String,
    val subtitle: String,
) {
    /**
     * Used by the serializer; [seen] flags which fields were decoded.
     */
    @OptIn(InternalSerializationApi::class)
    constructor(title: String?, seen: Int, subtitle: String?) : this(
        title.also {
            // Runs before the !! checks: seen = 1 gives 1 and 3 = 1, not 3, so a missing-field
            // error is thrown instead.
            if (3 != (seen and 3)) {
                throwMissingFieldException(seen, 3, PageDefinitionSerializer.descriptor)
            }
        }!!,
        subtitle!!,
    )
}
