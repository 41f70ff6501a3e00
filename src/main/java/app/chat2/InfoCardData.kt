/*
 * Serializable info card whose title is required while the other fields default to null.
 */
package app.chat2

import app.string.truncate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.calrelix.sdk.ai.repository.InfoCardData")
data class InfoCardData(
	val title: String,
	val content:String? = null,
	val feature :String? = null,
	val contentList:List<String>? = null,
) {
	/**
	 * Null content prints as the text null.
	 */
	override fun toString(): String {
		return "$title: ${content?.truncate(20)} ..."
	}
}
