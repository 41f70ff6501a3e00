@file:Suppress("ClassName")

package t7

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Icons that the lowered Compose code builds once and keeps here.
 */
object g_2 {
    @JvmField var d: ImageVector? = null
}
