package app.settings

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class Markdown(
    val agreementId: String,
    val title: String,
) {
    companion object {
        /**
         * Routes serialization through MarkdownSerializer, so field names and order come from its
         * descriptor.
         */
        fun serializer(): KSerializer<Markdown> = MarkdownSerializer
    }
}
