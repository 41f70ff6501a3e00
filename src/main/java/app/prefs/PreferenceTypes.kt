package app.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlin.properties.ReadWriteProperty

/*
 * Typed preference delegates over the app's DataStore. Each reads its key with the matching
 * reader and writes it back in an edit; a string set to null removes its key.
 */

@Suppress("UNCHECKED_CAST")
fun DataStore<Preferences>.boolean(key: String, defaultValue: Boolean): ReadWriteProperty<Any?, Boolean> =
    PreferenceDelegate(this, key, defaultValue, BooleanPrefReader(defaultValue)) { prefs, name, value ->
        prefs[booleanPreferencesKey(name)] = value as Boolean
    } as ReadWriteProperty<Any?, Boolean>

@Suppress("UNCHECKED_CAST")
fun DataStore<Preferences>.int(key: String, defaultValue: Int): ReadWriteProperty<Any?, Int> =
    PreferenceDelegate(this, key, defaultValue, IntPrefReader(defaultValue)) { prefs, name, value ->
        prefs[intPreferencesKey(name)] = value as Int
    } as ReadWriteProperty<Any?, Int>

@Suppress("UNCHECKED_CAST")
fun DataStore<Preferences>.long(key: String, defaultValue: Long): ReadWriteProperty<Any?, Long> =
    PreferenceDelegate(this, key, defaultValue, { prefs, name -> prefs[longPreferencesKey(name)] ?: defaultValue }) { prefs, name, value ->
        prefs[longPreferencesKey(name)] = value as Long
    } as ReadWriteProperty<Any?, Long>

@Suppress("UNCHECKED_CAST")
fun DataStore<Preferences>.string(key: String, defaultValue: String?): ReadWriteProperty<Any?, String?> =
    PreferenceDelegate(this, key, defaultValue, { prefs, name -> prefs[stringPreferencesKey(name)] ?: defaultValue }) { prefs, name, value ->
        if (value == null) prefs.remove(stringPreferencesKey(name)) else prefs[stringPreferencesKey(name)] = value as String
    } as ReadWriteProperty<Any?, String?>
