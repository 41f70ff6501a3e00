/*
 * Pairs a ConfigEntry button with its code string; both fields are required when decoding.
 */
package app.devicecontrol

import kotlinx.serialization.Serializable

@Serializable(with = DpadCodeDefinitionsSerializer::class)
data class DpadCodeDefinitions (
    val button: ConfigEntry,
    val code: String
)
