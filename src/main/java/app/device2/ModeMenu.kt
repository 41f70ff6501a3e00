package app.device2

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import app.devicecontrol.RemoteMode
import app.dpad.DpadModeButton
import common.models.LocalStrings

/**
 * A collapsible mode selection menu that displays available remote control modes
 * and allows switching between them.
 */
object ModeMenu {
    /**
     * The list order is the display order. Descriptions are translated once, when ModeMenu is
     * first accessed, so a later language change is not reflected here.
     */
    val modes = listOf(
        RemoteModeMenuEntry(RemoteMode.DPAD, "M1", LocalStrings.translate("mode_M1")),
        RemoteModeMenuEntry(RemoteMode.TEXT_AND_DPAD, "M2", LocalStrings.translate("mode_M2")),
        RemoteModeMenuEntry(RemoteMode.TEXT, "M3", LocalStrings.translate("mode_M3")),
        RemoteModeMenuEntry(RemoteMode.APP, "M4", LocalStrings.translate("mode_M4")),
        RemoteModeMenuEntry(RemoteMode.NUMERIC, "M5", LocalStrings.translate("mode_M5")),
        RemoteModeMenuEntry(RemoteMode.MOUSE_PAD, "M6", LocalStrings.translate("mode_M6"))
    )

    /**
     * Displays a mode selection interface for remote control contexts.
     * Shows a dropdown menu with available modes, highlighting the current selection.
     *
     * @param heights Height configuration for the dpad components
     * @param currentMode The currently selected mode
     * @param onSelectMode Callback fired when a new mode is selected
     */
    @Composable
    fun ModeSelector(
        heights: DpadHeights,
        currentMode: RemoteMode,
        onSelectMode: (RemoteMode) -> Unit,
    ) {

        // State to track if the dropdown menu is expanded
        val expandedState = remember { mutableStateOf(false) }

        // Get current theme colors
        val containerColor = MaterialTheme.colorScheme.surface

        // Item color: white when surface and primary coincide, else the on-surface color
        val tint = if (MaterialTheme.colorScheme.surface == MaterialTheme.colorScheme.primary) {
            Color.White
        } else {
            MaterialTheme.colorScheme.onSurface
        }

        // The Box makes the dropdown open anchored to the mode button. If currentMode has no
        // entry, the button shows the enum name instead of a short label.
        Box {
            // Render the mode selection area with clickable button
            DpadModeButton(
                heights,  // Dpad heights configuration
                label = modes
                    .find { it.mode == currentMode }
                    ?.shortLabel
                    ?: currentMode.name,
                color = MaterialTheme.colorScheme.primary,
                onClick = { expandedState.value = true },  // Tap to expand menu
            )

            // Dropdown menu for mode selection
            DropdownMenu(
                expanded = expandedState.value,                        // Visibility state
                onDismissRequest = { expandedState.value = false },    // Dismiss when clicking outside
                containerColor = containerColor,
            ) {
                // The same expandedState is passed down so that picking an item also collapses the
                // menu.
                ModeMenuContent(
                    tint = tint,
                    onSelect = onSelectMode,
                    expandedState = expandedState,
                    currentMode = currentMode,
                )
            }
        }

    }

}
