package app.datastore

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first

/** The shop's stored texts (its token, the user's e-mail), by key, in the preferences file "shop". */
object DataStoreHolder {
    private val Context.store by preferencesDataStore("shop")

    @JvmStatic
    suspend fun write(context: Context, key: String, value: String) {
        context.store.edit { it[stringPreferencesKey(key)] = value }
    }

    @JvmStatic
    suspend fun readString(context: Context, key: String): String? = context.store.data.first()[stringPreferencesKey(key)]
}
