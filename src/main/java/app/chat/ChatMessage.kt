package app.chat

/**
 * Only msgObject may be null; every other field must be present.
 */
data class ChatMessage(
    val id: Long,
    val sender: Long,
    val conversationId: Long,
    val messageId: String,
    val createAt: Long,
    val attachments: String,
    val caseType: Long,
    val status: Long,
    val code: Long,
    val errorText: String,
    val message: String,
    val msgObject: String?,
    val read: Long,
    val userId: String,
    val receiverId: String,
)
