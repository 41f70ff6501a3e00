package xml.codec.single

import app.prefs2.AppPrefs

/** The app's preferences, as the voice button reads them. */
object ResultUtils {
    val appPrefs: AppPrefs get() = AppPrefs.store!!
}
