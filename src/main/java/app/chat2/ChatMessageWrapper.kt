/*
 * Pairs a chat message with a reassignable, nullable data object and pending flag.
 */
package app.chat2

import app.chat.ChatMessage

data class ChatMessageWrapper(

	val chatMessage: ChatMessage,

	var dataObject: DataObject?,

	val isPending: Boolean

)
