/*
 * Draws the splash title in the bold title font, anchored to the bottom centre of a box that is
 * 70% of the available width and full height.
 */
package animation

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.resources.Res
import app.resources.title_font
import common.models.getString
import org.jetbrains.compose.resources.Font

@Composable
fun AnimatedVisibilityScope.SplashTitle(
    scale: Float,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth(0.7f)
            .fillMaxHeight(1f),
        contentAlignment = Alignment.BottomCenter
    ) {
        // The font size scales from a 58 sp base and is truncated to whole sp. A scale of 0.5
        // gives 29 sp, and 0.51 also gives 29 sp, because 29.58 truncates to 29.
        Text(
            text = getString("splash_title"),
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = (58 * scale).toInt().sp,
            fontFamily = FontFamily(Font(Res.font.title_font, FontWeight.Bold))
        )
    }
}
