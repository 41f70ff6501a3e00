package core

import app.logging2.LoggerHolder

/** The speech SDK's shared parts: its event log is the app's voice log. */
object SDKCore {
    val eventLogger get() = LoggerHolder.logger
}

/** The app's preferences, once MainActivity has made them. */
object Preferences {
    val manager get() = app.prefs2.AppPrefs.store
}
