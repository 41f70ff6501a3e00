package app.config3

import app.config2.AppConfigurator
import app.log.createLogger
import app.log.warn
import api.ApiNode
import android.os.Build
import app.analytics.metrics.ProductDevice
import app.analytics.metrics.UploadDeviceDataRequest
import app.device.DevicePropertiesData
import app.device.getWiredMac
import app.device.getWlanMac
import app.log.info
import app.prefs2.AppPrefs
import app.version.ModuleVersion
import app.weather.ProductDeviceClient
import com.google.android.gms.internal.measurement.KmpLog
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Locale
import java.util.Properties
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import com.calrelix.viyo.R
import common.models.ConfigKey
import common.models.TermsRequest
import java.util.Base64
import java.util.TimeZone
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import app.telriTro.IpApiClient
import app.telriTro.IpApiClientResponse
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream
import org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream

/**
 * The app's remote configuration: the data archive at [AppPrefs.dataConfigUrl] (a tar.gz of folders such as "data"
 * and "settings", with data/version.properties) unpacked under the app's files, refreshed once [AppPrefs.dataConfigPeriod]
 * has passed and revalidated by its ETag, and the typed reads of its files.
 */
class ConfigManager {

    val logger = createLogger("ConfigManager")

    private val client = OkHttpClient()

    private val lenientJson = Json { ignoreUnknownKeys = true }

    private val ipApiClient = IpApiClient(HttpClient(OkHttp) { install(ContentNegotiation) { json(lenientJson) } })

    /** The error of the last data config fetch, or null. */
    val errorState = MutableStateFlow<Throwable?>(null)

    /** The speech-to-text languages, names by locale code (data/ms-speech-languages.json). */
    var speechToText: Map<String, String> = emptyMap()

    /** The TV apps of the data archive (data/apps.json), loaded by [loadApps]. */
    val appRegistry = AppRegistry()

    val region: String get() = AppPrefs.store!!.region.orEmpty()

    val language: String get() = AppPrefs.store!!.language.orEmpty()

    suspend fun loadApps() {
        fetchFile(AppsConfig.serializer(), "data", "apps.json", true).onSuccess { appRegistry.state.value = it }
    }

    /** The device's properties and module versions, as last reported. */
    val analyticsHolder = AnalyticsHolder()

    val deviceSource get() = analyticsHolder.DeviceSource()

    /** The client of the backend's device service, while the API data names one with its keys. */
    var mediaClient: ProductDeviceClient? = null

    private fun dataDir() = File(AppConfigurator.application!!.filesDir, "data-config")

    /**
     * Fetches the data archive when none is unpacked or its period has passed. A failed fetch keeps the files unpacked
     * before, and the reads of missing files fail.
     */
    suspend fun prepare() = withContext(Dispatchers.IO) {
        val prefs = AppPrefs.store!!
        val stamp = File(dataDir(), "data/version.properties")
        if (stamp.exists() && System.currentTimeMillis() - stamp.lastModified() < prefs.dataConfigPeriod) return@withContext
        runCatching {
            val request = Request.Builder().url(prefs.dataConfigUrl!!)
            prefs.dataConfigEtag?.takeIf { stamp.exists() }?.let { request.header("If-None-Match", it) }
            client.newCall(request.build()).execute().use { response ->
                if (response.code != 304) {
                    check(response.isSuccessful) { "data config: HTTP ${response.code}" }
                    unpack(response.body.byteStream())
                    prefs.dataConfigEtag = response.header("ETag")
                }
            }
            check(stamp.exists()) { "data config without data/version.properties" }
            stamp.setLastModified(System.currentTimeMillis())
        }.onSuccess { errorState.value = null }.onFailure { errorState.value = it; logger.warn { "data config not fetched: $it" } }
    }

    private fun unpack(archive: InputStream) {
        val dir = dataDir()
        val staging = File(dir.parentFile, dir.name + ".new")
        staging.deleteRecursively()
        val root = staging.canonicalPath
        TarArchiveInputStream(GzipCompressorInputStream(archive)).use { tar ->
            while (true) {
                val entry = tar.nextEntry ?: break
                val target = File(staging, entry.name)
                check(target.canonicalPath.let { it == root || it.startsWith(root + File.separator) }) { "data config entry outside its folder: ${entry.name}" }
                if (entry.isDirectory) target.mkdirs() else target.also { it.parentFile?.mkdirs() }.outputStream().use { tar.copyTo(it) }
            }
        }
        dir.deleteRecursively()
        check(staging.renameTo(dir)) { "data config not moved into place" }
    }

    /**
     * Reads the JSON file [file] of the data folder [folder] with [serializer]; [ignoreUnknownKeys] lets the file
     * carry fields that the model doesn't have.
     */
    suspend fun <T> fetchFile(serializer: KSerializer<T>, folder: String, file: String, ignoreUnknownKeys: Boolean): Result<T> =
        withContext(Dispatchers.IO) {
            runCatching {
                val text = File(dataDir(), "$folder/$file").readText()
                (if (ignoreUnknownKeys) lenientJson else Json).decodeFromString(serializer, text)
            }
        }

    /**
     * The markdown text of the terms page [request] from the backend's terms API (`terms/{id}/{language}.md`), or
     * [fallback] when it can't be had.
     */
    suspend fun fetchTerms(request: TermsRequest, fallback: String?): String? = withContext(Dispatchers.IO) {
        runCatching {
            client.newCall(Request.Builder().url("${getApi("terms")}/${request.id}/${request.language}.md").build()).execute().use {
                check(it.isSuccessful) { "terms: HTTP ${it.code}" }
                it.body.string()
            }
        }.onFailure { logger.warn { "terms not fetched: $it" } }.getOrDefault(fallback)
    }

    /** The API data as its pages read their links (the manual's sites). */
    val configUrl get() = statusState

    /** The manual's site for this device's region, once the manual page has looked it up. */
    var appLabel = ""

    /** The manual page and its section that the manual opens at. */
    var manualName = "index"
    var manualSection = ""

    fun saveLastPage(page: String, section: String) {
        manualName = page
        manualSection = section
    }

    /** [fetchFile], as the settings repository calls it. */
    suspend fun <T> fetch(serializer: KSerializer<T>, folder: String, file: String, ignoreUnknownKeys: Boolean) =
        fetchFile(serializer, folder, file, ignoreUnknownKeys)

    /**
     * Looks up the country, city and time zone of the device's public address, at most once a day, into the
     * preferences (countryByIp, cityByIp, timezoneByIp, publicIpDetail). A failed lookup is logged and the start goes on.
     */
    suspend fun resolveIpRegion() {
        val prefs = AppPrefs.store!!
        val timestamp = System.currentTimeMillis()
        if (!prefs.countryByIp.isNullOrEmpty() && timestamp - prefs.cityByIpTimestamp < 86_400_000L) return
        runCatching { ipApiClient.resolve(prefs.geoIpUrl!!) }
            .mapCatching { check(it.status == "success") { "lookup status ${it.status}" }; it }
            .onSuccess {
                prefs.countryByIp = it.countryCode
                prefs.cityByIp = it.city
                prefs.timezoneByIp = it.timezone
                prefs.publicIpDetail = lenientJson.encodeToString(IpApiClientResponse.serializer(), it)
                prefs.cityByIpTimestamp = timestamp
            }
            .onFailure { logger.warn { "getCityNameByIp failed, continuing with other operations: ${it.message}" } }
    }

    /** The API data of the last load, or null while none could be read. */
    var apiData: ApiData? = null

    /** The backend's status as the last API data gave it (its voice settings). */
    val statusState = MutableStateFlow<ApiData?>(null)

    /** Where the config's own background work runs (the speech locales' load). */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val prefs: AppPrefs get() = AppPrefs.store!!

    val countryCode: String get() = region

    val languageCode: String get() = language

    /** The Azure speech locales by language (and language-country), as [loadSpeechLanguages] loads them. */
    val speechLocales: Map<String, String> get() = speechToText

    /** The Azure speech service of [name] (its key and region) from the API data. */
    fun speechService(name: String): ServiceConfig? = getServiceConfig(name)

    /**
     * Decrypts and parses the API data (data/api.enc: Base64 of a 12-byte IV and the AES-GCM ciphertext) with the
     * app's configured data key. A failure leaves the API data unset.
     */
    suspend fun loadConfig(): Result<ApiData> = withContext(Dispatchers.IO) {
        runCatching {
            val key = AppConfigurator.application!!.getString(R.string.data_key)
            check(key.isNotEmpty()) { "data key not configured" }
            val sealed = Base64.getDecoder().decode(File(dataDir(), "data/api.enc").readText().trim())
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(Base64.getDecoder().decode(key), "AES"), GCMParameterSpec(128, sealed, 0, 12))
            lenientJson.decodeFromString(ApiData.serializer(), String(cipher.doFinal(sealed, 12, sealed.size - 12)))
        }.onSuccess {
            apiData = it
            statusState.value = it
            mediaClient = getServiceConfig("device")?.takeIf { !it.accessKey.isNullOrEmpty() && !it.secretKey.isNullOrEmpty() }
                ?.let { ProductDeviceClient(it, AppPrefs.store!!.uniqueDeviceId!!) }
        }.onFailure { logger.warn { "Failed to decrypt and parse api data: ${it.message}" } }
    }

    /**
     * The node that serves this device: the one named by the region preference, else the one serving the country
     * or the time zone of the IP address, else the device's time zone, else the first.
     */
    fun apiNode(): ApiNode? {
        val nodes = apiData?.nodes.orEmpty()
        val prefs = AppPrefs.store!!
        fun servesZone(node: ApiNode, zone: String?) = !zone.isNullOrEmpty() && node.timezones.any { zone.startsWith(it) }
        return nodes.firstOrNull { it.name == prefs.region }
            ?: nodes.firstOrNull { prefs.countryByIp in it.regions }
            ?: nodes.firstOrNull { servesZone(it, prefs.timezoneByIp) }
            ?: nodes.firstOrNull { servesZone(it, TimeZone.getDefault().id) }
            ?: nodes.firstOrNull()
    }

    /** The endpoint of the API [name] on this device's node, or "" when the API data doesn't name it. */
    fun getApi(name: String): String {
        val path = apiData?.apis?.get(name) ?: return ""
        val node = apiNode() ?: return ""
        return node.address.trimEnd('/') + "/" + path.trimStart('/')
    }

    /** The JSON text of the list [key], or "" when the API data has none. */
    /** A list of the API data as text: a JSON string's content, any other JSON as JSON. */
    fun getApiList(key: ConfigKey): String = apiData?.lists?.get(key.name)?.let { (it as? JsonPrimitive)?.content ?: it.toString() }.orEmpty()

    fun getServiceConfig(name: String): ServiceConfig? = apiData?.services?.get(name)

    /**
     * Reports the device's properties to the backend's device service (`device/{product}/{device}`, signed with its
     * keys) when they differ from the last report, e.g. after an app or data version upgrade. They and the app's
     * version are kept in [analyticsHolder] first, for the update check.
     */
    suspend fun updateDeviceInfo() {
        val prefs = AppPrefs.store!!
        val application = AppConfigurator.application!!
        val deviceId = prefs.uniqueDeviceId!!
        val configuration = application.resources.configuration
        val info = DevicePropertiesData(
            appUsedCount = prefs.appUsedCount,
            osVersion = Build.VERSION.RELEASE,
            appVersion = application.packageManager.getPackageInfo(application.packageName, 0).versionName,
            dataVersion = runCatching { Properties().apply { File(dataDir(), "data/version.properties").reader().use(::load) }.getProperty("version") }.getOrNull(),
            manufacturer = Build.MANUFACTURER,
            model = Build.MODEL,
            deviceId = deviceId,
            product = Build.PRODUCT,
            publicIp = runCatching { lenientJson.decodeFromString(IpApiClientResponse.serializer(), prefs.publicIpDetail!!).query }.getOrNull(),
            wiredMac = getWiredMac(),
            wifiMac = getWlanMac(),
            defaultLang = Locale.getDefault().language,
            defaultCountry = Locale.getDefault().country,
            brand = Build.BRAND,
            device = Build.DEVICE,
            region = prefs.countryByIp,
            fingerPrint = Build.FINGERPRINT,
            screenWidthDp = configuration.screenWidthDp,
            screenHeightDp = configuration.screenHeightDp,
        )
        analyticsHolder.deviceProperties = info
        analyticsHolder.records.clear()
        analyticsHolder.records += ModuleVersion(application.packageName, info.appVersion.orEmpty())
        val deviceClient = mediaClient
        if (deviceClient == null) {
            logger.warn { "updateDeviceInfo device config not found" }
            return
        }
        val json = lenientJson.encodeToString(DevicePropertiesData.serializer(), info)
        if (json == prefs.lastDeviceInfo) return
        logger.info { "app/data version is upgraded, need to recalculate the device info" }
        runCatching {
            val fields = LinkedHashMap<String, String>()
            lenientJson.parseToJsonElement(json).jsonObject.forEach { (key, value) -> if (value != JsonNull) fields[key] = value.jsonPrimitive.content }
            with(UploadDeviceDataRequest(ProductDevice(KmpLog.appId, deviceId), fields)) { deviceClient.httpClient.upload() }
            prefs.lastDeviceInfo = json
            prefs.lastDeviceInfoTime = System.currentTimeMillis()
        }.onFailure { logger.warn { "updateDeviceInfo failed: ${it.message}" } }
    }
}

/** What the device reports of itself: its properties, and its modules' versions for the update check. */
class AnalyticsHolder {
    var deviceProperties: DevicePropertiesData? = null

    /** Where the device's data stands: [current] is the one last reported. */
    inner class DeviceSource {
        val current: Any? get() = deviceProperties
    }
    val records = ArrayList<ModuleVersion>()
}
