/*
 * Holds one key code entry: a verb, an optional noun, a code, an integer value and an optional
 * repeat flag.
 */
package app.devicecontrol

import kotlinx.serialization.Serializable

@Serializable(with = KeyCodeDefinitionsSerializer::class)
data class KeyCodeDefinitions(
    var verb: String,
    var noun: String?,
    val code: String,
    val value: Int,
    val repeatBy: Boolean?,
)
