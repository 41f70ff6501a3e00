@file:Suppress("ClassName")

package uh

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp

/** The app's icons under the name that R8 gave their holder: [B] the up arrow. */
object f_2 {
    @JvmStatic
    fun B() = Icons.Filled.KeyboardArrowUp
}
