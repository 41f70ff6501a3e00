package app.chat

import app.db.query.LastInsertRowIdQuery
import app.db2.CursorReader
import app.db2.Database
import app.value.Value

/** The statements on the Conversation table (SQLDelight's generated queries). A row with id 0 gets a new id. */
class ConversationQueries(private val driver: Database) {
    /** Inserts the conversation and gives back its row id. */
    fun insert(conversation: Conversation): Long {
        driver.execute(null, "INSERT INTO Conversation(conversationId, subject, id, createAt) VALUES (?, ?, NULLIF(?, 0), ?)") {
            it.bindString(0, conversation.conversationId)
            it.bindString(1, conversation.subject)
            it.bindLong(2, conversation.id)
            it.bindLong(3, conversation.createAt)
        }
        return lastInsertRowId(driver, "Conversation")
    }

    fun update(conversation: Conversation) {
        driver.execute(null, "UPDATE Conversation SET conversationId = ?, subject = ?, createAt = ? WHERE id = ?") {
            it.bindString(0, conversation.conversationId)
            it.bindString(1, conversation.subject)
            it.bindLong(2, conversation.createAt)
            it.bindLong(3, conversation.id)
        }
    }

    fun delete(id: Long) {
        driver.execute(null, "DELETE FROM Conversation WHERE id = ?") { it.bindLong(0, id) }
    }
}

/** The id of the row that this connection inserted last into [table]. */
internal fun lastInsertRowId(driver: Database, table: String): Long {
    val mapper = { cursor: CursorReader -> cursor.next(); Value(cursor.readLong(0)!!) }
    return LastInsertRowIdQuery(0, driver, table, mapper).executeQuery(mapper).value as Long
}
