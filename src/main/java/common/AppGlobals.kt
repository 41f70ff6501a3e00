package common

import android.content.Context

/**
 * The application context of the UPnP SDK, set at process start by its ContextInitializer.
 */
object AppGlobals {
    lateinit var appContext: Context
}
