/*
 * Two ConfigManager extensions live here. One fetches a string-to-string speech language map from
 * a JSON file, stores it and logs any failure. The other waits twenty seconds and runs the
 * new-version check through the media client, if there is one. It then clears the first-launch
 * preference when the check returns Cancelled.
 */
package app.config3

import app.errors.Cancelled
import app.log.error
import app.prefs2.AppPrefs
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Speech language loading for [ConfigManager].
 */
suspend fun ConfigManager.loadSpeechLanguages() {
    // Clears any earlier error before the fetch starts.
    errorState.value = null
    fetchFile(
        MapSerializer(String.serializer(), String.serializer()),
        "data",
        "ms-speech-languages.json",
        true
    ).onSuccess {
        // speechToText is replaced only on success; on failure it keeps its previous value and the
        // error message, or an empty string, is logged.
        speechToText = it
    }.exceptionOrNull()?.let { error ->
        logger.error { error.message.orEmpty() }
    }
}

/**
 * Delayed update check that clears the first-launch flag when it ends cancelled.
 */
suspend fun ConfigManager.startDeferredUpdate() {
    // Waits 20000 ms, that is 20 s; cancelling the coroutine during this delay skips the check.
    delay(20000L)
    val client = mediaClient?.getClient()
    // With no media client, updatePlan is null and the first-launch flag is left untouched.
    val updatePlan = if (client != null) {
        val entries = analyticsHolder.records as ArrayList<*>
        val useCase = client.checkForNewVersionUseCaseV1
        coroutineScope { useCase.execute(entries) }
    } else {
        null
    }
    if (updatePlan is Cancelled) {
        // Requires AppPrefs.store to be set; the !! throws otherwise.
        AppPrefs.store!!.isFirstLaunch = false
    }
}
