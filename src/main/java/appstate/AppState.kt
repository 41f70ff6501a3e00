package appstate

import android.app.Application

/**
 * The application that the base SDK works in, set first thing at start by MainActivity.
 */
object AppState {
    @JvmField
    var application: Application? = null
}
