package app.storage

import android.content.Context
import app.datastore.DataStoreHolder

/** A text that the shop stored under [key], or null. */
suspend fun readString(context: Context, key: String): String? = DataStoreHolder.readString(context, key)
