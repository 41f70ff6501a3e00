package app.config3

import app.config2.AppConfigurator
import app.log.createLogger
import app.log.warn
import app.prefs2.AppPrefs
import app.telriTro.IpApiClient
import app.telriTro.IpApiClientResponse
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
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
        }.onFailure { logger.warn { "data config not fetched: $it" } }
    }

    private fun unpack(archive: InputStream) {
        val dir = dataDir()
        dir.deleteRecursively()
        TarArchiveInputStream(GzipCompressorInputStream(archive)).use { tar ->
            while (true) {
                val entry = tar.nextEntry ?: break
                val target = File(dir, entry.name)
                if (entry.isDirectory) target.mkdirs() else target.also { it.parentFile?.mkdirs() }.outputStream().use { tar.copyTo(it) }
            }
        }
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
}
