package app.dpad

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.device2.DpadHeights
import app.device2.buttonSize
import app.device2.cornerRadius

/** The mode menu's button: the current mode's short label. */
@Composable
fun DpadModeButton(heights: DpadHeights, label: String, color: Color, onClick: () -> Unit) {
    Card(
        Modifier.size(heights.buttonSize.dp).clickable(onClick = onClick),
        shape = RoundedCornerShape(heights.cornerRadius.dp),
        colors = CardDefaults.cardColors(containerColor = color, contentColor = Color.White),
    ) {
        Box(Modifier.size(heights.buttonSize.dp), contentAlignment = Alignment.Center) { Text(label) }
    }
}
