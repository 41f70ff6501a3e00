/*
 * Loads the settings payload for a locale, caches it in a map keyed by locale, and prepares it.
 * Preparation drops items whose condition strings do not fit the stored preferences and fills
 * description placeholders from a device record. loadInstalledApps runs before every load but does
 * its work once per instance, appending a fetched language list to settingsHolder. The companion
 * functions remember an argument map and a click handler per setting item for Compose, then hand
 * both to SettingSlots.create. Because cached payloads are mutated in place and returned directly,
 * callers share the same objects.
 */
package app.settings.ui

import app.config2.AppConfigurator
import app.config2.CastDispatchers
import app.device.DeviceRecord
import app.handlers.ItemActionLambda
import app.log.Logger2
import app.files.MessageSupplier
import app.log.ToggleClickAction
import app.prefs2.AppPrefs
import app.settings.model2.SelectorOption
import app.settings.model2.SettingComponentsConfig
import app.settings.model2.SettingItemJson
import app.settings.model2.SettingsPayload
import app.speech.SupportedLanguages
import runtime.Composer
import runtime.Slots
import java.util.LinkedHashMap

class SettingsRepository {

    /**
     * Its speechLanguage is extended once by loadInstalledApps.
     */
    var settingsHolder: SettingComponentsConfig = SettingComponentsConfig()


    /**
     * Holds the exact payload objects returned to callers, already filtered and with placeholders
     * filled.
     */
    var settingsCache: LinkedHashMap<String, SettingsPayload> = LinkedHashMap()

    /**
     * A cache hit returns the stored payload unless forceRefresh is set. Otherwise the payload is
     * fetched, filtered, filled and stored, replacing any earlier entry for the locale.
     */
    suspend fun loadSettings(
        locale: String,
        deviceInfo: DeviceRecord?,
        forceRefresh: Boolean
    ): SettingsPayload {
        loadInstalledApps()
        val cached = settingsCache.get(locale)
        if (cached != null && !forceRefresh) {
            Logger2.verbose(
                CastDispatchers.DEFAULT,
                MessageSupplier(locale,17)
            )
            return cached
        }

        var configBundle: SettingsPayload = SettingsPayload()
        val fetchResult: Result<SettingsPayload> = AppConfigurator.settingsFetcher.fetch(
            SettingsPayload.serializer(),
            "settings",
            locale,
            true
        )

        // A failed fetch keeps the default-constructed payload, which is still processed, cached
        // and returned, so later calls without forceRefresh do not fetch again.
        if (fetchResult.isSuccess) {
            configBundle = fetchResult.getOrThrow()
        }

        // The preferences are read only after the fetch, so an uninitialised manager throws
        // IllegalStateException after fetching and before anything is cached.
        val manager = AppPrefs.manager
            ?: throw IllegalStateException("AppPreferencesManager not initialized. Call initialize(context) in your Application.onCreate().")
        val androidConfig = manager.getExpertMode2()

        val asrManager = AppPrefs.manager
            ?: throw IllegalStateException("AppPreferencesManager not initialized. Call initialize(context) in your Application.onCreate().")
        val isLocalAsr = asrManager.getAsrType2() == "local"

        val asrManager2 = AppPrefs.manager
            ?: throw IllegalStateException("AppPreferencesManager not initialized. Call initialize(context) in your Application.onCreate().")
        val isCloudAsr = asrManager2.getAsrType2() == "local"

        for (section in configBundle.sections) {
            val filteredItems = ArrayList<SettingItemJson>()
            for (item in section.items) {
                item as SettingItemJson
                // Matching is by case-sensitive substring. Examples: a null or empty condition is
                // kept; any condition containing "isAndroid" is kept; "isAdvancedMode" is kept
                // only when getExpertMode2() is true; "isIOS" alone is dropped.
                val condition = item.condition
                // Items whose condition does not match the platform or speech mode are skipped
                if (condition != null && condition.length != 0 && !condition.contains("isAndroid", false)
                    && (!condition.contains("isLocalSpeech", false) || !isLocalAsr)
                    && (!condition.contains("isCloudSpeech", false) || isCloudAsr)
                ) {
                    condition.contains("isIOS", false)
                    if (!condition.contains("isAdvancedMode", false) || !androidConfig) {
                        continue
                    }
                }
                filteredItems.add(item)
            }

            // This replaces the list inside the fetched payload itself.
            section.items = filteredItems

            // Placeholders are filled only when both the device record and the description are
            // non-null. The mapping is: deviceModel from model, systemVersion from version,
            // softwareVersion from serial, version from id, and buildNumber from manufacturer.
            // {{updateStatus}} is always erased.
            for (itemDesc in filteredItems) {
                if (deviceInfo != null) {
                    val desc = itemDesc.description
                    if (desc != null) {
                        var newDesc = desc
                        newDesc = newDesc.replace(
                            "{{deviceModel}}",
                            deviceInfo.model,
                            false
                        )
                        newDesc = newDesc.replace(
                            "{{systemVersion}}",
                            deviceInfo.version,
                            false
                        )
                        newDesc = newDesc.replace(
                            "{{softwareVersion}}",
                            deviceInfo.serial,
                            false
                        )
                        newDesc = newDesc.replace(
                            "{{version}}",
                            deviceInfo.id,
                            false
                        )
                        newDesc = newDesc.replace(
                            "{{buildNumber}}",
                            deviceInfo.manufacturer,
                            false
                        )
                        newDesc = newDesc.replace("{{updateStatus}}", "", false)

                        itemDesc.description = newDesc
                    }
                }
            }
        }

        settingsCache.put(locale, configBundle)
        return configBundle
    }

    var initialized = false

    /**
     * The flag is set only after the fetch succeeds, so a null application (throwing at !!) or a
     * failing fetch leaves it false and the work is retried on the next call.
     */
    suspend fun loadInstalledApps() {
        if (this.initialized) return

        val ctx = AppConfigurator.application!!
        val installedApps = SupportedLanguages.fetchSupportedLanguages(ctx)
        // An empty result leaves speechLanguage as it was but still marks the work done.
        if (installedApps.isNotEmpty()) {
            val holder = this.settingsHolder
            holder.speechLanguage = holder.speechLanguage + installedApps
        }

        this.initialized = true
        Logger2.verbose(
            CastDispatchers.DEFAULT,
            // FileListLogger's text of kind 6 (a merged class that does not compile)
            { "updateRecognitionLocales: $installedApps" }
        )
    }

    companion object {
        /**
         * Remembers the selector's argument map and click handler across recompositions and builds
         * the slot from them. Bits 0x380 describe selectedValue and bits 0x1c00 describe
         * onSelectionChange.
         */
        @JvmStatic
        fun rememberSelectorSlot(
            item: SettingItemJson,
            options: List<SelectorOption>,
            selectedValue: String,
            onSelectionChange: Function1<Any?, Any?>,
            composer: Composer,
            changed: Int
        ): Function2<Any?, Any?, Any?> {
            // Worked flags for selectedValue: bits 0x100 give xor 128, which is not over 256, so
            // the second test marks it changed; bits 0 give 384, so the composer is asked; bits
            // 0x80 give 256, so it counts as unchanged. options is always checked with the
            // composer.
            val argumentsChanged = composer.changed(options) or
                ((((changed and 0x380) xor 0x180) > 256 && composer.changed(selectedValue)) || (changed and 0x180) == 256) or
                ((((changed and 0x1c00) xor 0xc00) > 2048 && composer.changed(onSelectionChange)) || (changed and 0xc00) == 2048)
            var arguments = composer.rememberedValue()
            val empty = Slots.EMPTY
            if (argumentsChanged || arguments === empty) {
                // Rebuilt only when an argument changed or nothing is stored yet, so an unchanged
                // composition reuses the same map instance.
                arguments = mapOf(
                    Pair("options", options),
                    Pair("selectedValue", selectedValue),
                    Pair("onSelectionChange", onSelectionChange)
                )
                composer.updateRememberedValue(arguments)
            }
            val argumentMap = arguments as Map<*, *>
            // The click handler is keyed only on the item instance.
            val itemChanged = composer.changedInstance(item)
            var onClick = composer.rememberedValue()
            if (itemChanged || onClick === empty) {
                onClick = ItemActionLambda(item, 4)
                composer.updateRememberedValue(onClick)
            }

            // Only the flag bits under mask 14 are forwarded.
            return SettingSlots.create(
                item,
                argumentMap,
                onClick as Function0<Any?>,
                composer,
                changed and 14
            )
        }

        @JvmStatic
        fun rememberToggleSlot(
            item: SettingItemJson,
            checked: Boolean,
            onToggle: Function0<Any?>,
            composer: Composer,
            changed: Int
        ): Function2<Any?, Any?, Any?> {
            // Worked example: checked bits 0x20 give xor 16, not over 32, but (changed and 0x30)
            // == 32 marks it changed; bits 0 give 48, so changedBoolean is asked.
            val checkedBits = (changed and 0x70) xor 0x30
            val checkedChanged = (checkedBits > 32 && composer.changedBoolean(checked)) || (changed and 0x30) == 32
            val toggleBits = (changed and 0x380) xor 0x180
            val argumentsChanged = checkedChanged or
                ((toggleBits > 256 && composer.changed(onToggle)) || (changed and 0x180) == 256)
            var arguments = composer.rememberedValue()
            val empty = Slots.EMPTY
            if (argumentsChanged || arguments === empty) {
                // onToggle is wrapped in DispatchLambda kind 0, so the Boolean passed to
                // onCheckedChange is cast and then dropped.
                arguments = mapOf(
                    Pair("checked", checked),
                    Pair("onCheckedChange", DispatchLambda(0, onToggle))
                )
                composer.updateRememberedValue(arguments)
            }
            val argumentMap = arguments as Map<*, *>
            // The change flags are read again for the click handler
            val actionChanged = ((checkedBits > 32 && composer.changedBoolean(checked)) || (changed and 0x30) == 32) or
                ((toggleBits > 256 && composer.changed(onToggle)) || (changed and 0x180) == 256)
            // The click handler is rebuilt under the same conditions as the argument map, wrapping
            // onToggle in ToggleClickAction.
            var onClick = composer.rememberedValue()
            if (actionChanged || onClick === empty) {
                onClick = ToggleClickAction(7, onToggle)
                composer.updateRememberedValue(onClick)
            }
            return SettingSlots.create(
                item,
                argumentMap,
                onClick as Function0<Any?>,
                composer,
                changed and 14
            )
        }
    }
}
