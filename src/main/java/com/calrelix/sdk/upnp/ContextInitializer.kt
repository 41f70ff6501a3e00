/*
 * Stores the application context, not the given context, in AppGlobals when the startup library
 * runs this initializer, and needs no other initializers first.
 */
package com.calrelix.sdk.upnp

import android.content.Context
import common.AppGlobals
import androidx.startup.Initializer

class ContextInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        val appContext = context.applicationContext
        AppGlobals.appContext = appContext
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
