package u1

import androidx.compose.ui.graphics.Color as ComposeColor

/*
 * Compose colours as the packed longs that the lowered code passes, under the names that R8 gave them.
 */

class Color private constructor() {
    companion object {
        @JvmField
        val neutral: Long = ComposeColor.White.value.toLong()
    }
}

/** The packed colour of the ARGB [value] (0xAARRGGBB). */
fun fromValue(value: Long): Long = ComposeColor(value).value.toLong()
