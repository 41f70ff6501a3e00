/*
 * Fetches the dpad and key code files through the settings fetcher, stores their entry lists on
 * the ActionExecutor and returns the fetch result. A failed fetch is returned before anything is
 * stored.
 */
package app.devicecontrol

import app.config2.AppConfigurator
import com.google.android.gms.internal.measurement.ActionExecutor

suspend fun ActionExecutor.loadDpadCodes(): Result<Any> {
    val resolve = AppConfigurator.settingsFetcher.fetchFile(
        DpadCodeFileDefinitions.serializer(), "data", "dpadCodes.json", true
    )
    if (resolve.isFailure) return resolve
    val voiceDefs = resolve.getOrThrow()
    dpadCodes = voiceDefs.keyCodes
    return resolve
}

suspend fun ActionExecutor.loadKeyCodes(): Result<Any> {
    val resolve = AppConfigurator.settingsFetcher.fetchFile(
        KeyCodeFileDefinitions.serializer(), "data", "keycodes.json", true
    )
    if (resolve.isFailure) return resolve
    val voiceDefs = resolve.getOrThrow()
    keyCodes = voiceDefs.keyCodes
    // Lowercases verb and noun in place, and a missing or empty noun becomes the empty string, so
    // "Volume" with a null noun becomes "volume" with "".
    keyCodes.forEach {
        it.verb = it.verb.lowercase()
        it.noun = it.noun?.lowercase()
        if(it.noun.isNullOrEmpty()) {
            it.noun = ""
        }
    }
    return resolve
}
