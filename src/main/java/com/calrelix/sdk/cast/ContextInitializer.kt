/*
 * At startup, androidx.startup calls create, which stores the application context in
 * AppContext.get; this initializer has no dependencies.
 */
package com.calrelix.sdk.cast

import android.content.Context
import androidx.startup.Initializer

class ContextInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        AppContext.get = context.applicationContext
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
