/*
 * Builds the rows of the mode dropdown that ModeMenu.ModeSelector opens, one row per entry of
 * ModeMenu.modes. The selector owns the expanded state and passes it down, so a row can close the
 * menu after it reports its choice.
 */
package app.device2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import app.devicecontrol.RemoteMode

/**
 * The entries of the mode dropdown, one per remote mode
 */
@Composable
fun ColumnScope.ModeMenuContent(
    tint: Color,
    onSelect: (RemoteMode) -> Unit,
    expandedState: MutableState<Boolean>,
    currentMode: RemoteMode,
) {
    // Each click passes the entry's mode to onSelect, then sets expandedState to false, which
    // hides the menu. Only the row whose mode matches currentMode gets a bold label, so no row is
    // bold if currentMode has no entry.
    ModeMenu.modes.forEach { entry: RemoteModeMenuEntry ->
        DropdownMenuItem(
            text = { Text(entry.description, color = tint) },
            onClick = {
                onSelect(entry.mode)
                expandedState.value = false
            },
            modifier = z.o1_2.e(Modifier, 60),
            // The short label, emphasized for the active mode
            leadingIcon = {
                Text(
                    entry.shortLabel,
                    color = tint,
                    fontWeight = if (entry.mode == currentMode) FontWeight.Bold else FontWeight.Normal,
                )
            },
            colors = MenuDefaults.itemColors(textColor = tint, leadingIconColor = tint),
        )
    }
}
