package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey

/**
 * Reads an int preference, falling back to [defaultValue] when it is not set.
 */
class IntPrefReader(private val defaultValue: Int) :
    (Preferences, String) -> Any? {
    override fun invoke(prefs: Preferences, keyName: String) : Any? {
        // A stored 0 is returned unchanged; only a missing key gives defaultValue.
        return prefs[intPreferencesKey(keyName)] ?: defaultValue
    }
}
