package common.models

import appstate.AppState
import java.util.concurrent.ConcurrentHashMap

/**
 * The app's texts by key, read from its string resources in the current language. A key with no
 * text is shown as itself.
 */
object LocalStrings {
    private val texts = ConcurrentHashMap<String, String>()

    fun translate(key: String): String = get(key)

    fun get(key: String): String = texts.getOrPut(key) {
        val application = AppState.application ?: return key
        val id = application.resources.getIdentifier(key, "string", application.packageName)
        if (id == 0) key else application.getString(id)
    }

    /**
     * Texts read before a change of language are dropped, so the next reads take the new one.
     */
    fun onLocaleChanged() {
        texts.clear()
    }
}

fun getString(key: String): String = LocalStrings.get(key)
