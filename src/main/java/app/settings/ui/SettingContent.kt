/*
 * Draws one settings control from an untyped property map, reading its inputs by fixed keys: index
 * 0 gives the switch and any other index gives the dropdown.
 */
package app.settings.ui

import androidx.compose.runtime.Composable
import app.settings.model2.SelectorOption
import app.settings.model2.SettingItemJson

class SettingContent(
    private val settingItem: SettingItemJson,
    private val properties: Map<String?, Any?>,
    private val caseIndex: Int,
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (caseIndex) {
            0 -> {
                    // A missing or non-Boolean checked value shows as off. The callback cast is
                    // unchecked, so null is allowed, but a value that is not a one-argument
                    // function fails.
                    SettingComponents.SwitchSetting(
                        settingItem,
                        properties["checked"] as? Boolean ?: false,
                        properties["onCheckedChange"] as ((Boolean) -> Unit)?,
                    );
            }

            else -> {
                    // Safe casts turn missing or mistyped entries into defaults; a missing options
                    // list becomes empty, which makes SelectionDropdown throw.
                    SettingComponents.SelectionDropdown(
                        settingItem.id,
                        (properties["options"] as? List<SelectorOption>) ?: emptyList(),
                        properties["selectedValue"] as? String ?: "",
                        onSelectionChange = properties["onSelectionChange"] as? (String) -> Unit,
                    );
            }

        }
    }
}
