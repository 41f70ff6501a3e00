package mapper

import app.chat.ChatMessage
import app.chat2.ChatMessageWrapper
import app.chat2.DataObject
import app.analytics.AppLoggerHolder

/** The message as the chat shows it: its data, when it carries any, decoded into its card. */
fun ChatMessage.toWrapper(isFromUser: Boolean) =
    ChatMessageWrapper(this, msgObject?.takeIf { it.isNotEmpty() }?.let { AppLoggerHolder.lazyValue.decodeFromString(DataObject.serializer(), it) }, isFromUser)
