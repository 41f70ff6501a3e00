package app.settings.ui

import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.settings.model2.SettingItemJson
import components.ComponentIndex
import runtime.Composer

/**
 * ComponentRegistry.composeComponent, as SettingsRepository calls it. ComponentRegistry.java and its
 * ComposableFactory stay out of the build (ComposableFactory is a merged class whose other kinds are the home
 * graph's destinations and a text toolbar's factory), so this does their work: it looks the item's component up by
 * name among the loaded settings components, keeps the item's click action by the item's id, and makes the control
 * of the component's type as the factory's kinds 0 to 4 do (switch, dropdown, button, link, info).
 */
object SettingSlots {
    /** The latest click action of each item, by item id. */
    val componentCache = LinkedHashMap<String, () -> Any?>()

    @Suppress("UNCHECKED_CAST")
    fun create(item: SettingItemJson, values: Map<*, *>, onClick: () -> Any?, composer: Composer, changed: Int): (Any?, Any?) -> Any? {
        val component = ComponentIndex.items[item.component]
        if (component == null) {
            val unknown: @Composable () -> Unit = { Text("Unknown control: ${item.component}") }
            return unknown as (Any?, Any?) -> Any?
        }
        componentCache[item.id] = LinkClickAction(onClick, item, 2)
        item.onClickFun = { onClick() }
        val properties = values as Map<String?, Any?>
        val content: @Composable () -> Unit = when (component.type) {
            "ToggleSwitch" -> { { SettingContent(item, properties, 0)() } }
            "DropdownSelector" -> { { SettingContent(item, properties, 1)() } }
            "CustomButton" -> { { OutlinedButton({ onClick() }) { Text(item.title) } } }
            "LinkButton" -> { { OutlinedButton({ onClick() }) { Text("\u203a") } } }
            "InfoDisplay" -> SettingComponents.itemLambda
            else -> { { Text("Unknown control type: ${component.type}") } }
        }
        return content as (Any?, Any?) -> Any?
    }
}

/** Kind 0 of the merged DispatchLambda (which doesn't compile): a switch's change runs [callback], whatever its value. */
@Suppress("UNUSED_PARAMETER")
fun DispatchLambda(kind: Int, callback: () -> Any?): (Any?) -> Any? = { value ->
    value as Boolean
    callback()
}

/** Composer.changed(Boolean), as the repository's slots call it. */
fun Composer.changedBoolean(value: Boolean) = changed(value)
