package app.ui.components

import app.prefs2.AppPrefs

/**
 * Kind 2 of SwitchLambda, the merged class (which doesn't compile yet): stores the selected conversation's id,
 * failing loudly rather than dropping it when the preferences are unset.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun SwitchLambda(kind: Int): (Long) -> Unit = { id ->
    val settings = AppPrefs.store ?: throw IllegalStateException(
        "AppPreferencesManager not initialized. Call initialize(context) in your Application.onCreate()."
    )
    settings.aiSelectedConversation = id
}
