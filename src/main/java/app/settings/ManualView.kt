/*
 * A serializable pair of a page and its href, encoded by ManualViewSerializer.
 */
package app.settings

import kotlinx.serialization.Serializable

@Serializable(with = ManualViewSerializer::class)
public data class ManualView(
	public val page: String,
	public val href: String
)
