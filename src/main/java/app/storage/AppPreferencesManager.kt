package app.storage

/** The preferences' holder, as the settings screen names its package. */
typealias AppPreferencesManager = preferences.AppPreferencesManager
