@file:Suppress("ClassName")

package tl

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import app.prefs2.AppPrefs

/** The app's statics under the name that R8 gave them: [a] is the preferences holder, [F] the down arrow. */
object c_2 {
    val a: AppPrefs? get() = AppPrefs.store

    @JvmStatic
    fun F() = Icons.Filled.KeyboardArrowDown
}
