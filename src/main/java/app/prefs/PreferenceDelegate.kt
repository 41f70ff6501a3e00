/*
 * Backs a delegated property with one DataStore preference. Construction launches a load into
 * cachedValue. Reads use the cache once loaded is set and otherwise block on a direct read. Writes
 * change the cache at once and persist through onChange in a launched edit.
 */
package app.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import scopes.ScopeHolder

class PreferenceDelegate(
    val dispatcher: DataStore<Preferences>,
    val key: String,
    val defaultValue: Any?,
    val loader: (Preferences, String) -> Any?,
    val onChange: (MutablePreferences, String, Any?) -> Unit
) : ReadWriteProperty<Any?, Any?> {
    @Volatile
    var cachedValue: Any? = null
    @Volatile
    var previousValue: Any? = null
    @Volatile
    var loaded = false
    val scope: CoroutineScope = ScopeHolder.scope.value

    init {
        scope.launch {
            DataStoreReadTask(this@PreferenceDelegate, 0).run()
        }
    }

    /**
     * Before the background load finishes, each get blocks the calling thread on a fresh read, and
     * that result is not cached.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        if (loaded) {
            // A cached null reads as defaultValue.
            return cachedValue ?: defaultValue
        }
        return runBlocking {
            DataStoreReadTask(this@PreferenceDelegate, 1).run()
        }
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        // An equal value skips both the cache change and the edit.
        if (cachedValue == value) {
            return
        }
        previousValue = cachedValue
        cachedValue = value
        scope.launch {
            dispatcher.edit { onChange(it, key, value) }
        }
    }
}
