package preferences

import app.prefs2.AppPrefs

/** The app's preferences, once MainActivity has made them. */
object AppPreferencesManager {
    val prefs: AppPrefs? get() = AppPrefs.store

    val preferences: AppPrefs? get() = AppPrefs.store
}
