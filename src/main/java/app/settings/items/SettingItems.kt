package app.settings.items

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import app.settings.model2.ComposableSlot
import app.settings.model2.SelectorOption
import app.settings.model2.SettingItemJson
import app.settings.ui.SettingSlots
import app.settings.ui.SettingsRepository

/** The controls of the settings items whose values the screen binds: SettingsRepository's slots. */
object SettingOptions {
    /** A choice among [options], [selected] showing; [onChange] gets the chosen value. */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun selectContent(item: SettingItemJson, options: List<*>, selected: String, onChange: (Any?) -> Any?): ComposableSlot =
        SettingsRepository.rememberSelectorSlot(item, options as List<SelectorOption>, selected, onChange, currentComposer, 0)
            as ComposableSlot

    /**
     * A switch, [checked] showing; [onToggle] flips the value. A flip, by the switch or by the item's click, makes the
     * page that calls this read its values again.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun toggleContent(item: SettingItemJson, checked: Boolean, onToggle: () -> Any?): ComposableSlot {
        val flips = remember(item.id) { mutableIntStateOf(0) }
        flips.intValue
        val toggle = { onToggle().also { flips.intValue++ } }
        return SettingsRepository.rememberToggleSlot(item, checked, toggle, currentComposer, 0) as ComposableSlot
    }
}

/** The control of any other item: its component with [params], [onClick] for its click. */
object SettingComponents {
    @Composable
    @Suppress("UNCHECKED_CAST")
    fun linkContent(item: SettingItemJson, params: Map<String, Any>, onClick: (() -> Unit)?): ComposableSlot =
        SettingSlots.create(item, params, onClick ?: {}, currentComposer, 0) as ComposableSlot
}
