package app.prefs2

import android.provider.Settings
import app.cache.TypedHolder
import app.core.DpadCodeFileDefinitionsCompanion
import app.log.error
import app.log.getLogger
import app.prefs.boolean
import app.prefs.int
import app.prefs.long
import app.settings.string
import java.security.MessageDigest

class AppPrefs(holder: TypedHolder) {

    /**
     * Defaults to the third entry of ConnectionStatus.periods, so that list needs at least three
     * entries.
     */
    val dataConfigPeriod by holder.long("dataConfigPeriod", ConnectionStatus.periods[2])

    val dataConfigUrl by holder.string("dataConfigUrl", "https://cdn.example/data.tar.gz")

    /**
     * The default is null rather than an empty string, so reads can yield null until an etag is
     * stored.
     */
    val dataConfigEtag by holder.string("dataConfigEtag", defaultValue = null)

    // Default is the SHA-1 hex of the Android ID, or empty when no context is available
    val uniqueDeviceId by holder.string("uniqueDeviceId", defaultValue = run {
        // This run block executes once while AppPrefs is constructed, so the context must be set
        // first; setting it later leaves the empty default.
        val context = DpadCodeFileDefinitionsCompanion.context
        if (context == null) {
            getLogger().error { "DpadCodeFileDefinitionsCompanion.context is not initialized" }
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
    val region by holder.string("region",
        defaultValue = ConnectionStatus.regions[0]
    )

    val language by holder.string("language",
        defaultValue = ConnectionStatus.languages[0]
    )

    val wifiIp by holder.string("wifiIp", defaultValue = "")

    val countryByIp by holder.string("countryByIp", defaultValue = "")
    val cityByIp by holder.string("cityByIp", defaultValue = "")

    val cityByIpTimestamp by holder.long("cityByIpTimestamp", defaultValue = 0L)

    // Long preference
    val lastLogSubmissionTime by holder.long("lastLogSubmissionTime", defaultValue = -1L)

    /**
     * Like the other time preferences here, this defaults to -1 until a time is stored.
     */
    val lastDeviceInfoTime by holder.long("lastDeviceInfoTime", defaultValue = -1L)

    /**
     * Defaults to an empty JSON object rather than an empty string.
     */
    val lastDeviceInfo by holder.string("lastDeviceInfo", defaultValue = "{}")

    val voiceConfig by holder.string("voiceConfig", defaultValue = "")

    val msSpeechRegion by holder.string("msSpeechRegion", defaultValue = "default")

    val speechSilenceDuration by holder.long("speechSilenceDuration", defaultValue = 2000L)

    val timezoneByIp by holder.string("timezoneByIp", defaultValue = "")

    // Boolean preference
    val ridaDisconnectByUser by holder.boolean("ridaDisconnectByUser", defaultValue = false)

    val logLevel by holder.int("logLevel", defaultValue = -1)

    val asrType by holder.string("asrType", defaultValue = "local")

    val speechLang by holder.string("speechLang", defaultValue = "auto")

    /**
     * Counting starts at 1, not 0, when nothing is stored.
     */
    val appUsedCount by holder.long("appUsedCount", defaultValue = 1L)

    val publicIpDetail by holder.string("publicIpDetail", defaultValue = "")

    val isFirstLaunch by holder.boolean("isFirstLaunch", defaultValue = true)

    val lastCheckVersionTime by holder.long("lastCheckVersionTime", defaultValue = -1L)

    val packageUpgradeInfo by holder.string("packageUpgradeInfo", "")

    val packageReplacedTime by holder.long("packageReplacedTime", defaultValue = -1L)

    val packageInstallTime by holder.long("packageInstallTime", defaultValue = -1L)

    val lastVersionCode by holder.int("lastVersionCode", defaultValue = -1)

    val apkNewEtag by holder.string("apkNewEtag", defaultValue = null)

    val autoInstallApk by holder.int("autoInstallApk", defaultValue = 1)

    val isDarkTheme by holder.boolean("isDarkTheme", defaultValue = false)

    val aiSelectedConversation by holder.long("aiSelectedConversation", defaultValue = -1L)

    val tvRemoteSmartReconnect by holder.boolean("tvRemoteSmartReconnect", defaultValue = true)

    val lastRidaIp by holder.string("lastRidaIp", defaultValue = null)

    val photoCastInterval by holder.int("photoCastInterval", defaultValue = 10)

    val isOfflineMode by holder.boolean("isOfflineMode", defaultValue = true)

    val isPersonalizedRecommendation by holder.boolean("isPersonalizedRecommendation", defaultValue = true)

    val isDataCollectionEnabled by holder.boolean("isDataCollectionEnabled", defaultValue = true)

    /**
     * Both acceptance flags default to true when nothing has been stored.
     */
    val isPrivacyPolicyAccepted by holder.boolean("isPrivacyPolicyAccepted", defaultValue = true)

    val isUserAgreementAccepted by holder.boolean("isUserAgreementAccepted", defaultValue = true)

    val isAutoUpdateEnabled by holder.boolean("isAutoUpdateEnabled", defaultValue = true)

    val expertMode by holder.boolean("expertMode", defaultValue = false)

    val voiceDialogNotTv by holder.boolean("voiceDialogNotTv", defaultValue = false)

    val weatherUnit by holder.int("weatherUnit", defaultValue = 0)

    val timeFormat by holder.int("timeFormat", defaultValue = 2)

    val dateFormat by holder.string("dateFormat", defaultValue = "YYYY-MM-DD")

    val autoCloseDialog by holder.boolean("autoCloseDialog", defaultValue = true)
}
