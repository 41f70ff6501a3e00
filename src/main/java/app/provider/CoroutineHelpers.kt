package app.provider

import appstate.AppState

object CoroutineHelpers {
    /**
     * The absolute path of a file with this name in the app's files directory.
     */
    fun defaultPath(name: String): String = AppState.application!!.filesDir.resolve(name).absolutePath
}
