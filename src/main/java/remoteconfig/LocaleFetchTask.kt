package remoteconfig

import app.config3.ConfigManager
import app.config3.loadSpeechLanguages
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Loads the Azure speech locales into the config. */
class LocaleFetchTask(private val manager: ConfigManager, continuation: Continuation<*>?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = manager.loadSpeechLanguages()
}
