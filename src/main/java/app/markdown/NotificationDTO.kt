package app.markdown

import kotlinx.serialization.Serializable

/** A notification as the shop API sends it; status 0 marks it read. */
@Serializable
data class NotificationDTO(val id: Long? = null, val title: String? = null, val message: String? = null, val status: Int? = null)
