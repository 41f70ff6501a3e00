/*
 * Loads setting_components.json from the settings folder and substitutes default settings when the
 * fetch fails. It then rebuilds the global component index by id and publishes a new holder.
 */
package app.config2

import app.settings.model2.SettingComponent
import app.settings.model2.SettingComponentsConfig as ComponentSettings
import components.ComponentIndex
import components.ComponentSettingsHolder

/**
 * Reads the component settings, falling back to empty settings on failure,
 * and publishes them through [AppConfigurator].
 */
internal suspend fun loadSettings() {
    val result = AppConfigurator.settingsFetcher.fetchFile(
        ComponentSettings.serializer(),
        "settings",
        "setting_components.json",
        true
    )
    result.onSuccess { AppConfigurator.settings = it }
    result.onFailure { AppConfigurator.settings = ComponentSettings() }

    val settings = AppConfigurator.settings!!
    val holder = ComponentSettingsHolder()
    holder.settings = settings
    holder.entries = mutableMapOf()
    // The index is cleared first so components from an earlier load do not linger; a repeated id
    // keeps the last component.
    ComponentIndex.items.clear()
    for (component in settings.components) {
        ComponentIndex.items[(component as SettingComponent).id] = component
    }
    AppConfigurator.settingsHolder = holder
}
