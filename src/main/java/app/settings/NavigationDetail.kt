/*
 * A serializable section with an optional back-button flag that defaults to null; toString labels
 * it Detail.
 */
package app.settings

import kotlinx.serialization.Serializable

@Serializable(with = NavigationDetailSerializer::class)
public data class NavigationDetail(
	public val section: String,
	public val showBackButton: Boolean? = null
) {
	override fun toString(): String {
		return "Detail(section=" + section + ", showBackButton=" + showBackButton + ")"
	}
}
