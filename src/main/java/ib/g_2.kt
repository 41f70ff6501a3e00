@file:Suppress("ClassName")

package ib

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Statics that R8 merged into one class; z() is the album icon of the home screen.
 */
object g_2 {
    @JvmStatic fun z(): ImageVector = Icons.Filled.PhotoLibrary
}
