/*
 * Serializable card holding a required title plus optional content or contentList.
 */
package common.models

import app.string.truncate
import kotlinx.serialization.Serializable

@Serializable
data class InfoCardData(
    val title: String,
    val content: String? = null,
    val contentList: List<String>? = null,
) {
    /**
     * Null content renders as the literal text "null", and contentList never appears here.
     */
    override fun toString(): String {
        return "$title: ${content?.truncate(20)} ..."
    }
}
