package gm

import appstate.AppState

/** The app's context, as the trackers read it. */
object DpadCodeFileDefinitionsCompanion {
    val context get() = AppState.application
}
