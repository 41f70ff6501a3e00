/*
 * Broadcast receiver that handles only the system locale-changed broadcast. On that broadcast it
 * logs the change, tells LocalStrings, then runs an optional callback. Its companion object holds
 * shared mutable state for the whole process.
 */
package app.locale

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.log.Logger2
import app.log.createLogger
import common.models.LocalStrings

class LocaleChangeReceiver : BroadcastReceiver() {
    companion object {
        var application: Application? = null
        var instance: LocaleChangeReceiver? = null
        var registered = false
        val logger: Logger2 = createLogger("ViyoLangChange")
        /**
         * When this is null, a locale change only logs and notifies LocalStrings.
         */
        var localeChangeCallback: (() -> Unit)? = null
    }
    override fun onReceive(context: Context, intent: Intent) {
        // This string is the value of Intent.ACTION_LOCALE_CHANGED. Any other action is ignored.
        if (intent.action == "android.intent.action.LOCALE_CHANGED") {
            Logger2.info(logger) { "Locale changed" }
            LocalStrings.onLocaleChanged()
            // The optional callback runs after the texts have been dropped.
            localeChangeCallback?.invoke()
        }
    }

}
