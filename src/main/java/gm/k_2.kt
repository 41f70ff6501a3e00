@file:Suppress("ClassName")

package gm

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Icons that the lowered Compose code builds once and keeps here.
 */
object k_2 {
    @JvmField var h: ImageVector? = null
}
