package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

/**
 * Reads a boolean preference, falling back to [defaultValue] when it is not set.
 */
class BooleanPrefReader(val defaultValue: Boolean) :
    (Preferences, String) -> Any? {
    override fun invoke(prefs: Preferences, keyName: String) : Any? {
        // Only a missing key yields defaultValue; a stored false is returned as is.
        return prefs[booleanPreferencesKey(keyName)] ?: defaultValue
    }
}
