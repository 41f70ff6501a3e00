/*
 * Provides the two interactive controls used by settings rows, a themed on/off switch and a
 * single-choice dropdown, plus an empty composable placeholder. Both controls keep their displayed
 * state in remember, keyed on the value the caller passes. A new value from the caller therefore
 * replaces any local change, while a user's change shows at once. Callers learn about changes only
 * through the optional callbacks; with a null callback the control still changes on screen, but
 * nothing is reported.
 */
package app.settings.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.config2.AppConfigurator
import app.config2.CastDispatchers
import app.log.verbose
import app.settings.model2.SelectorOption
import app.settings.model2.SettingItemJson
import app.theme.Dimens

object SettingComponents {
    @JvmField
    var defaultResult: Int = 0;

    /**
     * ComposableFactory returns this empty composable for index 4, so that item draws nothing.
     */
    val itemLambda: @Composable () -> Unit = {};

    @Composable
    fun SwitchSetting(
        settingItem: SettingItemJson,
        checked: Boolean,
        onCheckedChange: ((Boolean) -> Unit)?,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
    ) {
        val thumbColor = MaterialTheme.colorScheme.onSecondary;
        val logger = CastDispatchers.tag;
        // This logs on every composition of the switch, not only when it is toggled.
        logger.verbose { "Switch ${settingItem.id}: checked=$checked" };
        if (onCheckedChange == null) {
            logger.verbose(null) { "Switch ${settingItem.id} has no onCheckedChange" };
        }
        // Keyed on checked: when the caller passes a different value, the local state restarts
        // from it; otherwise a toggle persists locally across recompositions.
        var isChecked by remember(checked) { mutableStateOf(checked) };
        val colorScheme = MaterialTheme.colorScheme;
        // The thumb uses onSecondary in both states and both borders are transparent, so only the
        // track colour shows whether the switch is on.
        Switch(
            checked = isChecked,
            onCheckedChange = { value ->
                isChecked = value;
                onCheckedChange?.invoke(value);
            },
            modifier = modifier,
            enabled = enabled,
            colors = SwitchDefaults.colors(
                checkedThumbColor = thumbColor,
                checkedTrackColor = colorScheme.primary,
                checkedBorderColor = Color.Transparent,
                checkedIconColor = thumbColor,
                uncheckedThumbColor = thumbColor,
                uncheckedTrackColor = colorScheme.background,
                uncheckedBorderColor = Color.Transparent,
            ),
        );
    }

    @Composable
    fun SelectionDropdown(
        itemId: String,
        options: List<SelectorOption>,
        selectedValue: String,
        modifier: Modifier = Modifier,
        onSelectionChange: ((String) -> Unit)?,
        enabled: Boolean = true,
    ) {
        // The state is not keyed, so whether the menu is open survives changes to the selected
        // value.
        var expanded by remember { mutableStateOf(false) };
        // Falls back to the first option when no option matches the selected value.
        var selectedOption by remember(selectedValue) {
            // An empty options list makes first() throw NoSuchElementException, so callers must
            // supply at least one option.
            mutableStateOf(options.find { it.value == selectedValue } ?: options.first())
        };
        LaunchedEffect(expanded) {};
        val command = AppConfigurator.currentCommand.value;
        LaunchedEffect(command, itemId) {};
        val colorScheme = MaterialTheme.colorScheme;
        // The box is the anchor: tapping it opens the menu unless enabled is false, and the menu
        // is placed against it.
        Box(
            modifier = modifier
                .width(150.dp)
                .height(40.dp)
                .clip(RoundedCornerShape(Dimens.cornerRadius))
                .background(colorScheme.secondary)
                .clickable(enabled = enabled, role = Role.DropdownList) { expanded = true },
            contentAlignment = Alignment.CenterStart,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 10.dp, vertical = 5.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight 1 and a single line let the label take the space the arrow leaves, so a
                // long name is cut off instead of pushing the arrow out.
                Text(
                    text = selectedOption.displayName,
                    modifier = Modifier.weight(1f),
                    color = colorScheme.onSecondary,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyLarge,
                );
                Text(
                    text = "\u25bc",
                    color = colorScheme.onSecondary,
                    style = MaterialTheme.typography.bodyLarge,
                );
            }
            // Dismissing the menu by tapping outside only closes it and leaves the selection
            // unchanged.
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier
                    .background(colorScheme.secondary)
                    .width(200.dp),
            ) {
                // Picking an item updates the label and closes the menu at once. The callback
                // fires only when the value differs from the caller's selectedValue, so
                // reselecting the current choice reports nothing. For example, with selectedValue
                // "en", choosing "en" is silent and choosing "fr" invokes onSelectionChange("fr").
                options.forEach { option ->
                    DropdownMenuItem(
                        text = { Text(option.displayName) },
                        onClick = {
                            selectedOption = option;
                            expanded = false;
                            if (option.value != selectedValue) {
                                onSelectionChange?.invoke(option.value);
                            }
                        },
                    );
                }
            }
        }
    }
}
