package com.calrelix.sdk.upnp

import android.content.Context
import common.AppGlobals
import startup.ComponentInitializer

class ContextInitializer : ComponentInitializer<Unit> {
    override fun create(context: Context) {
        // The application context is stored rather than the passed one, so the global never keeps
        // an activity alive.
        val appContext = context.applicationContext
        AppGlobals.appContext = appContext
    }

    override fun dependencies(): List<Class<out ComponentInitializer<*>>> {
        return emptyList()
    }
}
