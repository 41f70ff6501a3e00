@file:Suppress("ClassName")

package a

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Icons that the lowered Compose code builds once and keeps here.
 */
object a_2 {
    @JvmField var f: ImageVector? = null
}
