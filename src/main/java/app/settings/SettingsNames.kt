package app.settings

import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.viewModelScope
import app.config2.AppConfigurator
import app.core.AppController
import app.device.DeviceRecord
import app.focus2.FocusSectionManager
import app.focus2.NeighborSections
import app.settings.model2.ComposableSlot
import app.settings.model2.SettingComponentsConfig
import app.settings.model2.SettingItemJson
import app.settings.ui.SettingsRepository
import app.settings.model2.SettingSectionJson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

// The settings screen's names for the classes that the settings JSON and the view model stand in.

/** The settings menu, the graph's start. */
typealias SettingsHomeRoute = SettingsMenuRoute

/** A settings page by name. */
typealias SettingsSectionRoute = NavigationDetail

typealias SettingsViewModel = SettingViewModel

/** The item's id. */
val SettingItemJson.key get() = id

/** The name of the item's component in the settings components. */
val SettingItemJson.type get() = component

/** The action that a click on the item runs (see ClickActionHandler). */
val SettingItemJson.action get() = onClick

/** The item's control, made for it as the screen composes. */
var SettingItemJson.content: ComposableSlot?
    get() = control
    set(value) {
        control = value
    }

/** The options of the settings components, which the repository's pages choose from. */
val SettingsRepository.config get() = settingsHolder

// The option lists of the settings components under the names that the settings screen reads.
val SettingComponentsConfig.silenceDurations get() = speechSilenceDuration
val SettingComponentsConfig.photoCastIntervals get() = photoCastInterval
val SettingComponentsConfig.timeFormats get() = timeFormat
val SettingComponentsConfig.speechLanguages get() = speechLanguage
val SettingComponentsConfig.dateFormats get() = dateFormat
val SettingComponentsConfig.weatherUnits get() = weatherUnit
val SettingComponentsConfig.autoInstallOptions get() = autoInstallApk

@Suppress("UNCHECKED_CAST")
val SettingViewModel.sections get() = items as StateFlow<List<SettingSectionJson>>

@Suppress("UNCHECKED_CAST")
val SettingViewModel.title get() = text as StateFlow<String>

/** The messages that the page shows once each. */
@Suppress("UNCHECKED_CAST")
val SettingViewModel.screenState get() = events as Flow<String>

@Suppress("UNCHECKED_CAST")
var SettingViewModel.focusSections: List<NeighborSections>
    get() = cachedItems as List<NeighborSections>
    set(value) {
        cachedItems = value
    }

/**
 * Loads the settings page [section] ("" for the menu) in the preferred language: its sections into [items], its
 * title into [text], the device's and app's versions filled into the items' texts.
 */
fun SettingViewModel.loadSection(section: String) {
    viewModelScope.launch {
        val application = AppConfigurator.application!!
        val properties = AppConfigurator.settingsFetcher.analyticsHolder.deviceProperties
        val packageInfo = application.packageManager.getPackageInfo(application.packageName, 0)
        val device = DeviceRecord().apply {
            model = Build.MODEL
            version = Build.VERSION.RELEASE
            serial = properties?.dataVersion.orEmpty()
            id = packageInfo.versionName
            manufacturer = PackageInfoCompat.getLongVersionCode(packageInfo).toString()
        }
        val file = "${AppConfigurator.settingsFetcher.language}/${section.ifEmpty { "settings" }}.json"
        val payload = AppController.repository.loadSettings(file, device, false)
        itemsFlow.value = payload.sections
        payload.page?.let { textFlow.value = it.title }
    }
}

// The focus manager's members under the names that the settings screen calls.

/** A section's entries register as its items compose (registerSection); nothing is kept before. */
@Suppress("UNUSED_PARAMETER")
fun FocusSectionManager.register(section: NeighborSections) {}

fun FocusSectionManager.registerAll(sections: List<NeighborSections>) = sections.forEach { register(it) }

/** Drops the section's focus entries as it leaves. */
fun FocusSectionManager.unregister(section: NeighborSections) = clearSection(section)

fun FocusSectionManager.unregisterAll(sections: List<NeighborSections>) = sections.forEach { unregister(it) }

/** Moves the focus to the section before [section] (its start neighbour), or after it (its end neighbour). */
fun FocusSectionManager.focusPrevious(section: NeighborSections) = section.start?.let { focusSectionByKey(section, it) }

fun FocusSectionManager.focusNext(section: NeighborSections) = section.end?.let { focusSectionByKey(section, it) }
