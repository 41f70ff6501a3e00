package com.google.android.gms.internal.measurement

import ai.config.ClassifierResultData
import app.config2.AppConfigurator
import app.devicecontrol.DpadCodeDefinitions
import app.devicecontrol.KeyCodeDefinitions
import app.devicecontrol.RemoteMode
import common.models.LocalStrings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking

/**
 * Runs the remote's actions on the TV; holds the key-code tables that the config's data files fill
 * (app/devicecontrol/KeyCodeLoader.kt).
 */
class ActionExecutor {
    var keyCodes: List<KeyCodeDefinitions> = emptyList()

    var dpadCodes: List<DpadCodeDefinitions> = emptyList()

    /** The remote's buttons and their keys (the D-pad table). */
    val s get() = dpadCodes

    /** The remote's mode ([o]) and the text typed in its text field ([q]). */
    val o = MutableStateFlow(RemoteMode.DPAD)
    val q = MutableStateFlow("")

    fun selectMode(mode: RemoteMode) {
        o.value = mode
    }

    fun updateText(text: String) {
        q.value = text
    }

    /** Sends the typed [text] to the TV's focused field and clears the field. */
    fun sendText(text: String) {
        runBlocking { AppConfigurator.repository.sendRemoteContent("text", text) }
        q.value = ""
    }

    /**
     * Runs the TV command of an AI classification: a verb and noun that the key table holds send that key (as
     * many times as the keywords' number says, where the table lets it repeat); any other command opens the
     * app that the keywords or the noun name. Gives back the text to show.
     */
    suspend fun z(result: ClassifierResultData, input: String): String {
        val verb = result.verb.orEmpty().lowercase()
        val noun = result.noun.orEmpty().lowercase()
        val key = keyCodes.firstOrNull { it.verb == verb && it.noun == noun }
            ?: return AppConfigurator.repository.launchAppByName(result.keywords ?: noun).toString()
        val repeatCount = if (key.repeatBy == true) result.keywords?.toIntOrNull() else null
        AppConfigurator.repository.sendRemoteKey(key.code, repeatCount = repeatCount)
        return LocalStrings.get("commandSentToVasi")
    }
}
