/*
 * Holds one conversation row: numeric id, string conversation key, subject and creation time.
 */
package app.chat

data class Conversation(
    val id: Long,
    val conversationId: String,
    val subject: String,
    val createAt: Long,
)
