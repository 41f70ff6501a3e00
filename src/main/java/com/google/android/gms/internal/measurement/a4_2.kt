@file:Suppress("ClassName")

package com.google.android.gms.internal.measurement

import androidx.compose.ui.graphics.vector.ImageVector
import app.config3.Data
import app.config3.ProgressBarState
import app.config3.UiState2
import app.config3.requestFlow
import app.focus2.NeighborSections
import kotlinx.coroutines.flow.Flow

/**
 * The shop's local use case (K runs it, u names the progress state that it shows), into which R8 merged statics:
 * f keeps an icon that the lowered Compose code builds once, z names a focus section.
 */
abstract class a4_2 {
    abstract suspend fun K(): Any?
    abstract fun u(): ProgressBarState

    /** The call's states: u() while it runs, then K()'s result. */
    fun execute(): Flow<UiState2> = requestFlow(u()) { Data(K(), null) }

    companion object {
        @JvmField var f: ImageVector? = null

        /** The id of [section] with the ids of its current sub-sections: "a_b" for section a showing b. */
        @JvmStatic
        fun z(section: NeighborSections): String = generateSequence(section) { it.subSection }.joinToString("_") { it.self }
    }
}
