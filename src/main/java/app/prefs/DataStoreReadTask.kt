package app.prefs

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first

/**
 * Reads the preference of a [PreferenceDelegate] from its DataStore.
 *
 * Mode 0 fills the delegate's cache, falling back to the default value on any error;
 * any other mode returns the freshly read value.
 */
class DataStoreReadTask(
    private val owner: PreferenceDelegate,
    private val mode: Int
) {
    private suspend fun readOnce(): Any? {
        return when (mode) {
            0 -> {
                // Any exception but cancellation from the cast, the read or the loader falls back to defaultValue;
                // loaded is set only after cachedValue, so a reader that sees loaded also sees the
                // value.
                owner.cachedValue = try {
                    owner.loader(
                        owner.dispatcher.data.first(),
                        owner.key
                    )
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    owner.defaultValue
                }
                owner.loaded = true
                return Unit
            }
            else -> {
                // Unlike mode 0, errors here reach the caller and the cache is left untouched.
                owner.loader(
                    owner.dispatcher.data.first(),
                    owner.key
                )
            }
        }
    }

    suspend fun run(): Any? = readOnce()
}
