package app.attributes

import kotlinx.serialization.Serializable

/** The type of an attribute's value, as AttributeDef names it. */
@Serializable
enum class ConnectionStatus { STRING, NUMBER, BOOLEAN }
