/*
 * Holds one key-value attribute tagged with a ConnectionStatus, its untyped value serialized
 * contextually.
 */
package app.attributes

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class AttributeDef(
    val type: ConnectionStatus,
    val key: String,
    @Contextual val value: Any
)
