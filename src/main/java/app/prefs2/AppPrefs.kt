package app.prefs2

import android.provider.Settings
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import appstate.AppState
import app.log.error
import app.log.getLogger
import app.prefs.boolean
import app.prefs.int
import app.prefs.long
import app.prefs.string
import java.security.MessageDigest

class AppPrefs(holder: DataStore<Preferences>) {

    /**
     * Defaults to the third entry of ConnectionStatus.periods, so that list needs at least three
     * entries.
     */
    var dataConfigPeriod by holder.long("dataConfigPeriod", ConnectionStatus.periods[2])

    var dataConfigUrl by holder.string("dataConfigUrl", "https://cdn.example/data.tar.gz")

    /**
     * The default is null rather than an empty string, so reads can yield null until an etag is
     * stored.
     */
    var dataConfigEtag by holder.string("dataConfigEtag", defaultValue = null)

    // Default is the SHA-1 hex of the Android ID, or empty when no context is available
    var uniqueDeviceId by holder.string("uniqueDeviceId", defaultValue = run {
        // This run block executes once while AppPrefs is constructed, so the context must be set
        // first; setting it later leaves the empty default.
        val context = AppState.application
        if (context == null) {
            getLogger().error { "AppState.application is not initialized" }
            ""
        } else {
            // Each of the 20 SHA-1 digest bytes becomes two lowercase hex digits, giving a
            // 40-character id.
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                .let { deviceId ->
                    MessageDigest.getInstance("SHA-1")
                        .digest(deviceId.toByteArray())
                        .joinToString("") { "%02x".format(it) }
                }
        }
    })

    /**
     * Defaults come from the first entries of ConnectionStatus.regions and
     * ConnectionStatus.languages, so neither list may be empty.
     */
    var region by holder.string("region",
        defaultValue = ConnectionStatus.regions[0]
    )

    var language by holder.string("language",
        defaultValue = ConnectionStatus.languages[0]
    )

    var wifiIp by holder.string("wifiIp", defaultValue = "")

    var countryByIp by holder.string("countryByIp", defaultValue = "")
    var cityByIp by holder.string("cityByIp", defaultValue = "")

    var cityByIpTimestamp by holder.long("cityByIpTimestamp", defaultValue = 0L)

    /** The geo-IP lookup that fills countryByIp, cityByIp and timezoneByIp (ip-api's JSON form). */
    var geoIpUrl by holder.string("geoIpUrl", defaultValue = "http://ip-api.com/json/")

    // Long preference
    var lastLogSubmissionTime by holder.long("lastLogSubmissionTime", defaultValue = -1L)

    /**
     * Like the other time preferences here, this defaults to -1 until a time is stored.
     */
    var lastDeviceInfoTime by holder.long("lastDeviceInfoTime", defaultValue = -1L)

    /**
     * Defaults to an empty JSON object rather than an empty string.
     */
    var lastDeviceInfo by holder.string("lastDeviceInfo", defaultValue = "{}")

    var voiceConfig by holder.string("voiceConfig", defaultValue = "")

    var msSpeechRegion by holder.string("msSpeechRegion", defaultValue = "default")

    var speechSilenceDuration by holder.long("speechSilenceDuration", defaultValue = 2000L)

    var timezoneByIp by holder.string("timezoneByIp", defaultValue = "")

    // Boolean preference
    var ridaDisconnectByUser by holder.boolean("ridaDisconnectByUser", defaultValue = false)

    var logLevel by holder.int("logLevel", defaultValue = -1)

    var asrType by holder.string("asrType", defaultValue = "local")

    var speechLang by holder.string("speechLang", defaultValue = "auto")

    /**
     * Counting starts at 1, not 0, when nothing is stored.
     */
    var appUsedCount by holder.long("appUsedCount", defaultValue = 1L)

    var publicIpDetail by holder.string("publicIpDetail", defaultValue = "")

    var isFirstLaunch by holder.boolean("isFirstLaunch", defaultValue = true)

    var lastCheckVersionTime by holder.long("lastCheckVersionTime", defaultValue = -1L)

    var packageUpgradeInfo by holder.string("packageUpgradeInfo", "")

    var packageReplacedTime by holder.long("packageReplacedTime", defaultValue = -1L)

    var packageInstallTime by holder.long("packageInstallTime", defaultValue = -1L)

    var lastVersionCode by holder.int("lastVersionCode", defaultValue = -1)

    var apkNewEtag by holder.string("apkNewEtag", defaultValue = null)

    var autoInstallApk by holder.int("autoInstallApk", defaultValue = 1)

    var isDarkTheme by holder.boolean("isDarkTheme", defaultValue = false)

    var aiSelectedConversation by holder.long("aiSelectedConversation", defaultValue = -1L)

    var tvRemoteSmartReconnect by holder.boolean("tvRemoteSmartReconnect", defaultValue = true)

    var lastRidaIp by holder.string("lastRidaIp", defaultValue = null)

    /** How the TV launches an app: only mode 3 keeps the app's class name (DeviceRepository.launchApp). */
    var launchMode by holder.int("launchMode", defaultValue = -1)

    var photoCastInterval by holder.int("photoCastInterval", defaultValue = 10)

    /** Where the renderer search is sent: SSDP's group, unless set to another address (runs and tests: this machine). */
    var ssdpAddress by holder.string("ssdpAddress", "239.255.255.250")

    /** Where the Gemini provider's requests go: Google's API, unless set to another address (runs and tests: this machine). */
    var geminiUrl by holder.string("geminiUrl", "https://generativelanguage.googleapis.com")

    /** Where the Azure speech requests go: Azure's regional hosts, unless set to another address (runs and tests: this machine). */
    var speechUrl by holder.string("speechUrl", "")

    var isOfflineMode by holder.boolean("isOfflineMode", defaultValue = true)

    var isPersonalizedRecommendation by holder.boolean("isPersonalizedRecommendation", defaultValue = true)

    var isDataCollectionEnabled by holder.boolean("isDataCollectionEnabled", defaultValue = true)

    /**
     * Both acceptance flags default to true when nothing has been stored.
     */
    var isPrivacyPolicyAccepted by holder.boolean("isPrivacyPolicyAccepted", defaultValue = true)

    var isUserAgreementAccepted by holder.boolean("isUserAgreementAccepted", defaultValue = true)

    var isAutoUpdateEnabled by holder.boolean("isAutoUpdateEnabled", defaultValue = true)

    var expertMode by holder.boolean("expertMode", defaultValue = false)

    var voiceDialogNotTv by holder.boolean("voiceDialogNotTv", defaultValue = false)

    /** Voice with no TV connected: only in expert mode, and when the voice-dialog-not-TV setting allows it. */
    fun isQuickSendEnabled() = expertMode

    fun isQuickSendAllowed() = voiceDialogNotTv

    /** The day (yyyy-MM-dd) of the recordings whose time [voiceUsageMs] counts, against the voice settings' daily limit. */
    var voiceUsageDay by holder.string("voiceUsageDay", defaultValue = "")

    var voiceUsageMs by holder.long("voiceUsageMs", 0L)

    var weatherUnit by holder.int("weatherUnit", defaultValue = 0)

    var timeFormat by holder.int("timeFormat", defaultValue = 2)

    var dateFormat by holder.string("dateFormat", defaultValue = "YYYY-MM-DD")

    var autoCloseDialog by holder.boolean("autoCloseDialog", defaultValue = true)

    // The getters under the names that the settings code calls.
    fun getExpertMode2() = expertMode

    fun getAsrType2() = asrType

    fun isDarkTheme2() = isDarkTheme

    fun getVoiceDialogNotTv2() = voiceDialogNotTv

    companion object {
        /** [store], as the settings code names it. */
        val manager: AppPrefs? get() = store

        /**
         * The one preferences instance of the process, set once at start by MainActivity.
         */
        @JvmField
        var store: AppPrefs? = null
    }
}
