package app.database.schema

import app.chat.ChatMessageQueries
import app.chat.ConversationQueries
import app.db2.Database

/** The chat database (SQLDelight's generated database): the queries on its two tables over the app's driver. */
class TwoSlotHolder(driver: Database) {
    val conversationQueries = ConversationQueries(driver)
    val chatMessageQueries = ChatMessageQueries(driver)
}
