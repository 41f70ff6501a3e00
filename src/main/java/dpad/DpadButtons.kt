package dpad

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.device2.DpadHeights
import app.device2.cornerRadius
import app.device2.dpadButtonSize

/** A key of the D-pad, named for its icon. */
@Composable
fun DpadArrowButton(heights: DpadHeights, icon: ImageVector, modifier: Modifier, tint: Color = LocalContentColor.current, onClick: () -> Unit) {
    Card(modifier.size(heights.dpadButtonSize.dp).clickable(onClick = onClick), shape = RoundedCornerShape(heights.cornerRadius.dp)) {
        Box(Modifier.size(heights.dpadButtonSize.dp), contentAlignment = Alignment.Center) {
            Icon(icon, contentDescription = icon.name, tint = tint)
        }
    }
}

/** A key in a corner of the D-pad, named for its icon. */
@Composable
fun DpadCornerButton(heights: DpadHeights, icon: ImageVector, modifier: Modifier, onClick: () -> Unit) =
    DpadArrowButton(heights, icon, modifier, onClick = onClick)
