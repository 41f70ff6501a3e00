/*
 * Supplies pieces for screen layouts: two title-bar factories, each returning a composable that
 * takes the caller's Modifier, and a measure policy that enforces a minimum height. Callbacks are
 * captured when a factory is called, so the refresh icon and the back arrow invoke whatever lambda
 * was passed at that time. The measure policy reads its Dp through a function on every measure
 * pass, so a changed value takes effect without rebuilding the policy.
 */
package vm

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.dp
import i18n.localizedString

// Title row of the device connection screen: title, flexible gap, trailing action button.
internal fun deviceConnectionTitleBar(onRefresh: () -> Unit): @Composable (Modifier) -> Unit = { modifier ->
    Row(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = localizedString("device_connection"),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge
        )
        // Takes all the width left after the title and the button, which pushes the refresh button
        // to the row's end; the 10 dp spacing still applies on both sides of this spacer.
        Spacer(modifier = Modifier.weight(1f))
        IconButton(onClick = { onRefresh() }) {
            Icon(imageVector = Icons.Default.Refresh, contentDescription = null)
        }
    }
}

// Measures the content with a minimum height taken from minHeight (none when unspecified).
internal fun minHeightMeasurePolicy(minHeight: () -> Dp): MeasureScope.(Measurable, Constraints) -> MeasureResult =
    { measurable, constraints ->
        val height = minHeight()
        val minHeightPx = constraints.constrainHeight(if (height != Dp.Unspecified) height.roundToPx() else 0)
        val placeable = measurable.measure(constraints.copy(minHeight = minHeightPx))
        layout(placeable.width, placeable.height) {
            // The layout takes the measured size, which is already at least minHeightPx; for
            // example, 48 dp at density 2 gives 96 px, and constrainHeight clamps that to 80 px if
            // maxHeight is 80.
            placeable.place(0, 0)
        }
    }

// Title row of the help center screen: leading back button followed by the title.
internal fun helpCenterTitleBar(onNavigateBack: () -> Unit): @Composable (Modifier) -> Unit = { modifier ->
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = { onNavigateBack() }) {
            Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
        // Here the padding sits on the text, while the other title bar pads the whole row.
        Text(
            text = localizedString("help_center"),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium
        )
    }
}
