package components

import app.settings.model2.SettingComponent
import app.settings.model2.SettingComponentsConfig

/**
 * The loaded settings components and the values entered for them, keyed by component id.
 */
class ComponentSettingsHolder {
    var settings: SettingComponentsConfig? = null

    var entries: MutableMap<String, Any?> = mutableMapOf()
}

/**
 * The components of the loaded settings by id.
 */
object ComponentIndex {
    val items = mutableMapOf<String, SettingComponent>()
}
