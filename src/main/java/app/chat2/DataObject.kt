package app.chat2

import kotlinx.serialization.Serializable

/**
 * Structured content that a chat message carries beside its text, encoded under each subclass's
 * serial name.
 */
@Serializable
sealed class DataObject
