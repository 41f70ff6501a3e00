package app.chat2

import app.chat.ChatMessage
import java.util.UUID

/** Makes new chat messages, not yet stored (id 0), stamped with the time and a message id of their own. */
object MessageFactory {
    fun createUserMessage(conversationId: Long, message: String) =
        createMessage(ScrollController.FROM_USER.code, conversationId, "", "", 0L, message, "")

    fun createMessage(
        from: Int,
        conversationId: Long,
        userId: String,
        message: String,
        receiverId: Long,
        text: String,
        systemParams: String,
    ) = ChatMessage.create(
        0L, from, conversationId, UUID.randomUUID().toString(), System.currentTimeMillis(), message, receiverId,
        200L, 0L, systemParams, text, null, 0L, userId, "",
    )
}
