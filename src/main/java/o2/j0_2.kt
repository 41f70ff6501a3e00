@file:Suppress("ClassName")

package o2

import androidx.compose.ui.Modifier

/** Compose UI's window members under the names that R8 gave them. */
object j0_2 {
    /** The voice dialog's modifier: none of its own. */
    @JvmStatic
    fun r(): Modifier = Modifier
}
