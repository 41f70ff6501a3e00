package app.scroll

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

// Vertical-only offset in whole pixels, for use with Modifier.offset { }.
fun verticalOffset(offsetPx: Float): Density.() -> IntOffset =
    { IntOffset(0, offsetPx.roundToInt()) }
