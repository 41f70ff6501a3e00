/*
 * Holds an agreement id and a title, which MarkdownSerializer encodes.
 */
package app.settings

import kotlinx.serialization.Serializable

@Serializable(with = MarkdownSerializer::class)
data class Markdown(
    val agreementId: String,
    val title: String,
)
