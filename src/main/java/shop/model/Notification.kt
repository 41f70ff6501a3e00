package shop.model

/** A notification to the user; read once its status is 0. */
data class Notification(val id: Long, val title: String, val message: String, val read: Boolean)
