package app.attributes

/**
 * Data class, so equality and hashCode compare type, key and value together.
 */
data class AttributeDef(
    val type: ConnectionStatus,
    val key: String,
    val value: Any
)
