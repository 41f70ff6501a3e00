package setup

import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import app.locale.LocaleChangeReceiver
import app.log.Logger2
import app.metrics.AggregationTracker
import app.prefs2.AppPrefs
import java.util.Locale

/**
 * The setup that MainActivity runs once per process: initialize registers the receiver of system locale changes and
 * initializes the analytics (AggregationTracker), start applies the language chosen in the preferences and starts the
 * metrics' periodic upload. Both may run again.
 */
object SdkSetup {
    @JvmField
    var started = false

    fun initialize() {
        val application = LocaleChangeReceiver.application
        if (application == null) {
            Logger2.warn(LocaleChangeReceiver.logger) { "Context not initialized, cannot register receiver" }
            return
        }
        AggregationTracker.initialize(application)
        if (LocaleChangeReceiver.registered) {
            return
        }
        val receiver = LocaleChangeReceiver()
        application.registerReceiver(receiver, IntentFilter(Intent.ACTION_LOCALE_CHANGED))
        LocaleChangeReceiver.instance = receiver
        LocaleChangeReceiver.registered = true
        Logger2.info(LocaleChangeReceiver.logger) { "Language change receiver registered" }
    }

    fun start() {
        AggregationTracker.startPeriodicUpload()
        val application = LocaleChangeReceiver.application
        val language = AppPrefs.store?.language
        if (application == null || language.isNullOrEmpty()) {
            Logger2.warn(LocaleChangeReceiver.logger) { "Context not initialized, cannot apply language" }
            return
        }
        val locale = Locale.forLanguageTag(language)
        Locale.setDefault(locale)
        val resources = application.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
        Logger2.info(LocaleChangeReceiver.logger) { "Applied language: $language" }
    }
}
