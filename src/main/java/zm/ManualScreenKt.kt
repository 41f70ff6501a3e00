/*
 * Builds the manual page address and shows it inside a Scaffold. The theme query comes from the
 * preferences manager, and a base address is picked by time-zone region once and kept in appLabel.
 * A language segment is then added before the address goes to the ContentLambda.
 */
package zm

import app.cast.ContentLambda
import app.log.Logger2
import app.config2.AppConfigurator
import app.api.g_2
import app.api.m_2
import app.media2.CdnUrls
import app.settings.ui2.Scaffold
import app.devicecontrol.LogMessage
import app.prefs2.AppPrefs
import vm.ScreenContentLambda
import w0.l0_2
import app.di2.FeatureDefinitions
import androidx.compose.runtime.Composer
import java.util.TimeZone

val manualLambda = g_2(FeatureDefinitions(6), false, -692993489)

fun ManualScreen(viewModel: ManualViewModel, onNavigateBack: Function0<Any?>, modifier: p_2, radius: Int) {
    modifier.Z(-1989878467)
    // Flag bits are 4 or 2 for viewModel and 32 or 16 for onNavigateBack, merged with radius. With
    // radius 0 and both flags unset, i is 18, so i and 19 equals 18 and P gets false.
    var i = (if (modifier.h(viewModel)) 4 else 2) or radius
    val modifier2 = if (modifier.h(onNavigateBack)) 32 else 16
    i = i or modifier2
    // Skip the body when neither argument changed
    if (!modifier.P(i and 1, (i and 19) != 18)) {
        modifier.S()
    } else {

        val configManager = AppConfigurator.settingsFetcher
        val event = configManager.manualName
        val manualUrl2 = AppPrefs.manager
            ?: throw IllegalStateException("AppPreferencesManager not initialized. Call initialize(context) in your Application.onCreate().")
        val manualUrl = if (manualUrl2.isDarkTheme2()) {
            ("?theme=dark" + configManager.manualSection)
        } else {
            ("?theme=light" + configManager.manualSection)
        }
        val urlConfig = configManager.configUrl.value
        // Stays empty when the config has no manual entry, so the Scaffold content then gets an
        // empty address.
        var cdnBase = "";
        val language = urlConfig?.manual
        if (language != null) {
            // The region lookup runs only while appLabel is empty. Its fallbacks go from the
            // region entry to the XX entry to the fixed address.
            if (configManager.appLabel.isEmpty()) {
                CdnUrls.cdnByZone
                var cdnBase2 = TimeZone.getDefault().id
                var str = CdnUrls.regionOf(cdnBase2)
                val cdnBase3: Any = language.urls.get(str) ?: cdnBase;
                configManager.appLabel = cdnBase3 as String;
                if (configManager.appLabel.isEmpty()) {
                    configManager.appLabel = language.urls.get("XX") ?: "https://docs.example/app/"
                }
            }
            val language2 = configManager.language;
            val languageCode = configManager.languageCode;
            // language is tried before languageCode, and "en" or an unlisted code gets no prefix.
            // For example, language en with de listed gives appLabel + "de/manual/" + event + "/"
            // + theme query.
            cdnBase = if (language2 != "en" && language2 in language.languages) {
                configManager.appLabel + configManager.language + "/manual/" + event + "/" + manualUrl;
            } else if (languageCode != "en" && languageCode in language.languages) {
                configManager.appLabel + configManager.languageCode + "/manual/" + event + "/" + manualUrl;
            } else {
                configManager.appLabel + "manual/" + event + "/" + manualUrl;
            }
            Logger2.verbose(configManager.logger, LogMessage(cdnBase, 6));
        }
        Scaffold(
            viewModel.state,
            null,
            null,
            null,
            null,
            null,
            m_2.c(-482590351, ScreenContentLambda(2, onNavigateBack), modifier),
            null,
            m_2.c(-1964148449, ContentLambda(cdnBase, 8, 0.toByte()), modifier),
            modifier,
            805306368,
            48,
            1534);
    }
    val scope = modifier.r();
    if (scope != null) {
        scope.d = l0_2(radius, 5, viewModel, onNavigateBack)
    }
}
