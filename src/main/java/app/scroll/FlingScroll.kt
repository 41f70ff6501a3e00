/*
 * Scrolls a ScrollState by a fixed 600 pixels, upward for direction 0 and downward otherwise.
 */
package app.scroll

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy

suspend fun flingScroll(direction: Int, scrollState: ScrollState) {
    when (direction) {
        0 -> scrollState.scrollBy(-600f) // scroll up
        else -> scrollState.scrollBy(600f)  // scroll down
    }
}
