package app.core

import android.app.Application
import app.config2.AppConfigurator

/**
 * The app's core SDK, started once at process start, before the first screen.
 */
object Sdk {
    suspend fun initialize(application: Application) {
        AppConfigurator.initialize(application)
    }
}
