@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "ClassName")

package n1

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

/*
 * Compose UI members under the names that R8 gave them, as the lowered Compose code calls them.
 */

object a_2 {
    @JvmStatic
    fun c(modifier: Modifier, composer: Composer): Modifier = composer.materialize(modifier)
}

object o_2 {
    @JvmField
    val b: Modifier = Modifier
}

object c_2 {
    @JvmField val z = Alignment.Start
    @JvmField val A = Alignment.CenterHorizontally
    @JvmField val w = Alignment.CenterVertically
    @JvmField val x = Alignment.Top
    @JvmField val r = Alignment.Center
    @JvmField val n = Alignment.TopStart
    @JvmField val u = Alignment.TopCenter
}

/** The Modifier, under the name that R8 gave it. */
typealias r_2 = Modifier
