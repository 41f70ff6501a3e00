package app.chat2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An action that a chat message offers, kept as the message's data. */
@Serializable
@SerialName("com.calrelix.sdk.ai.repository.ActionType")
class ActionType : DataObject()
