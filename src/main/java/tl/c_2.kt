@file:Suppress("ClassName")

package tl

import app.prefs2.AppPrefs

/** The app's statics under the name that R8 gave them: [a] is the preferences holder. */
object c_2 {
    val a: AppPrefs? get() = AppPrefs.store
}
