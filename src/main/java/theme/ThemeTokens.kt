package theme

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

/** The icons that the lowered code reads, under the name that R8 gave their getters: the back arrow. */
object ThemeTokens {
    fun resource() = Icons.AutoMirrored.Filled.ArrowBack
}
