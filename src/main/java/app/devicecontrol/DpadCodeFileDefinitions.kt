/*
 * Wraps the list of DpadCodeDefinitions under one required element.
 */
package app.devicecontrol

import kotlinx.serialization.Serializable

@Serializable(with = DpadCodeFileDefinitionsSerializer::class)
data class DpadCodeFileDefinitions (
    val keyCodes: List<DpadCodeDefinitions>
)
