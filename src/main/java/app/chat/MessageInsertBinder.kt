/*
 * Binds fourteen fixed message values to slots 0 through 13 of a statement when invoked, so one
 * instance binds the same row every time. Each slot index equals the value's constructor position,
 * and bindLong or bindString is chosen by that value's Kotlin type.
 */
package app.chat

import app.db2.QueryBinder

/**
 * Unlike in ChatMessage, conversationId here is a String and messageId a Long, and their bind
 * calls follow those types.
 */
internal class MessageInsertBinder(
    private val id: Long,
    private val sender: Long,
    private val conversationId: String,
    private val messageId: Long,
    private val attachments: String,
    private val caseType: Long,
    private val status: Long,
    private val code: Long,
    private val errorText: String,
    private val message: String,
    private val msgObject: String,
    private val read: Long,
    private val userId: String,
    private val receiverId: String,
) : (QueryBinder) -> Unit {

    /**
     * Adding or reordering a column means shifting every later index here in step with the
     * statement.
     */
    override fun invoke(binder: QueryBinder) {
        binder.bindLong(0, id)
        binder.bindLong(1, sender)
        binder.bindString(2, conversationId)
        binder.bindLong(3, messageId)
        binder.bindString(4, attachments)
        binder.bindLong(5, caseType)
        binder.bindLong(6, status)
        binder.bindLong(7, code)
        binder.bindString(8, errorText)
        binder.bindString(9, message)
        // msgObject is non-null here, so it is always bound as a string.
        binder.bindString(10, msgObject)
        binder.bindLong(11, read)
        binder.bindString(12, userId)
        binder.bindString(13, receiverId)
    }
}
