/*
 * Holds one chat message row as an immutable value, and offers two companion helpers: one copies a
 * message with a new id, the other builds a message from positional values with the sender given
 * as an Int.
 */
package app.chat

/**
 * Being a data class, equality and hashCode compare all fifteen fields, so two messages with the
 * same id but a different status are unequal.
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
) {
    /**
     * The create helper passes its arguments by position, so rawMessage fills attachments,
     * receiverId fills caseType, systemParams fills errorText, dataMessage fills msgObject and
     * receiver fills receiverId.
     */
    companion object {
        /**
         * Only id changes; the message passed in is left as it was.
         */
        fun withId(message: ChatMessage, id: Long) = message.copy(id = id)

        /** The fields in the table's column order; [sender] as its code. */
        fun create(
            id: Long, sender: Int, conversationId: Long, messageId: String, createAt: Long, rawMessage: String,
            receiverId: Long, status: Long, code: Long, systemParams: String, message: String, dataMessage: String?,
            read: Long, userId: String, receiver: String,
        ) = ChatMessage(
            id, sender.toLong(), conversationId, messageId, createAt, rawMessage, receiverId, status, code, systemParams,
            message, dataMessage, read, userId, receiver,
        )
    }
}
