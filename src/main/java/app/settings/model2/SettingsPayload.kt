package app.settings.model2

import kotlinx.serialization.Serializable

/** A settings page of the server's settings JSON: its title and its sections of items. */
@Serializable
class SettingsPayload(
    val page: PageDefinition? = null,
    var sections: List<SettingSectionJson> = emptyList(),
)
