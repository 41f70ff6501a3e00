@file:Suppress("ClassName")

package com.google.android.gms.internal.measurement

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Statics that R8 merged into one class; f keeps an icon that the lowered Compose code builds once.
 */
object a4_2 {
    @JvmField var f: ImageVector? = null
}
