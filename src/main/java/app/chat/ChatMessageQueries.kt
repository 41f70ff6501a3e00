package app.chat

import ai.config.AiFeatureName
import app.db2.Database

/** The statements on the ChatMessage table (SQLDelight's generated queries). A row with id 0 gets a new id. */
class ChatMessageQueries(private val driver: Database) {
    /** Inserts the message and gives back its row id. */
    fun insert(message: ChatMessage): Long {
        val binder = MessageInsertBinder(
            message.id, message.sender, message.messageId, message.conversationId, message.attachments, message.caseType,
            message.status, message.code, message.errorText, message.message, message.msgObject.orEmpty(), message.read,
            message.userId, message.receiverId,
        )
        driver.execute(
            null,
            "INSERT INTO ChatMessage(id, sender, messageId, conversationId, attachments, caseType, status, code, errorText, " +
                "message, msgObject, read, userId, receiverId, createAt) VALUES (NULLIF(?, 0), ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
        ) {
            binder(it)
            it.bindLong(14, message.createAt)
        }
        return lastInsertRowId(driver, "ChatMessage")
    }

    /** Writes the message's texts and data, and the feature that answered it when one is given. */
    fun update(message: ChatMessage, feature: AiFeatureName?) {
        driver.execute(null, "UPDATE ChatMessage SET message = ?, errorText = ?, msgObject = ?, caseType = ? WHERE id = ?") {
            it.bindString(0, message.message)
            it.bindString(1, message.errorText)
            it.bindString(2, message.msgObject)
            it.bindLong(3, feature?.id ?: message.caseType)
            it.bindLong(4, message.id)
        }
    }

    fun deleteByConversationId(conversationId: Long) {
        driver.execute(null, "DELETE FROM ChatMessage WHERE conversationId = ?") { it.bindLong(0, conversationId) }
    }
}
