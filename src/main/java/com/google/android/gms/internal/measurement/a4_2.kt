@file:Suppress("ClassName")

package com.google.android.gms.internal.measurement

import androidx.compose.ui.graphics.vector.ImageVector
import app.focus2.NeighborSections

/**
 * Statics that R8 merged into one class; f keeps an icon that the lowered Compose code builds once, z names a focus section.
 */
object a4_2 {
    @JvmField var f: ImageVector? = null

    /** The id of [section] with the ids of its current sub-sections: "a_b" for section a showing b. */
    @JvmStatic
    fun z(section: NeighborSections): String = generateSequence(section) { it.subSection }.joinToString("_") { it.self }
}
