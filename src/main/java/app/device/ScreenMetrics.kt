package app.device

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

/** The window's size in dp. */
class ScreenMetrics(val widthDp: Int, val heightDp: Int) {
    companion object {
        val current: ScreenMetrics
            @Composable get() = LocalConfiguration.current.let { ScreenMetrics(it.screenWidthDp, it.screenHeightDp) }
    }
}
