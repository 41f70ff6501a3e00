/*
 * Builds a composable column body showing one row: a 12 dp status dot, a spacer, a text label that
 * takes the free width, and trailing content. The dot colour and the label text both depend on
 * isOnline and on whether a device name is present.
 */
package app.cast

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.widgets.RowTrailingContent
import common.models.LocalStrings

// Card content showing a connection dot and the device name or a "not connected" label.
fun CardLambda(text: String?, isOnline: Boolean): @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The circle's colour is picked by isOnline alone, one colour online and another offline.
        Box(
            Modifier.size(12.dp)
                .clip(CircleShape)
                .background(if (isOnline) Color(0xFF27AE60) else Color(0xFFE74C3C))
        )
        Spacer(Modifier.width(12.dp))
        // A non-empty name when online shows the name alone. A non-empty name when offline gets a
        // space and the localized no_connect text appended, as in "TV " plus that text. A null or
        // empty name shows no_device_connected whatever isOnline is.
        val label = if (!text.isNullOrEmpty() && isOnline) {
            text
        } else if (!text.isNullOrEmpty()) {
            text + " " + LocalStrings.get("no_connect")
        } else {
            LocalStrings.get("no_device_connected")
        }
        // weight(1f) gives the label the leftover width, which keeps the trailing content at the
        // row's end.
        Text(label, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        RowTrailingContent()
    }
}
