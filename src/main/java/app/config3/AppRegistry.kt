package app.config3

import common.models.LaunchAppItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.Serializable

/** The TV apps that the app launches, by key (the TV's assistant app is "rida_va"), as the backend's data lists them. */
@Serializable
class AppsConfig(val apps: Map<String, LaunchAppItem> = emptyMap())

/** The apps of the loaded data, once ConfigManager has read them. */
class AppRegistry {
    val state = MutableStateFlow<AppsConfig?>(null)
}
