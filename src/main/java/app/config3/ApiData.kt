package app.config3

import api.ApiNode
import app.analytics.model.AggregatedConfig
import app.asr.model.VoiceConfig
import app.remote2.LaunchApp
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * The backend's API data, sent encrypted in the data archive: its regional nodes, the paths of its APIs by name,
 * the JSON lists by ConfigKey name, the configs of outside services by name, and the TV apps that the remote
 * launches: by the (lowercase) name that a user says (searchCache) and by id (bundledApps); the voice settings and
 * the manual's sites, and the aggregated metrics' buckets and uploads.
 */
@Serializable
class ApiData(
    val nodes: List<ApiNode> = emptyList(),
    val apis: Map<String, String> = emptyMap(),
    val lists: Map<String, JsonElement> = emptyMap(),
    val services: Map<String, ServiceConfig> = emptyMap(),
    val searchCache: Map<String, SearchEntry> = emptyMap(),
    val bundledApps: Map<String, BundledApp> = emptyMap(),
    val voice: VoiceConfig? = null,
    val manual: ManualSites? = null,
    val aggregated: AggregatedConfig? = null,
)

/** The manual's sites by region ("XX" for any other), and the languages that it has besides English. */
@Serializable
class ManualSites(val urls: Map<String, String>, val languages: List<String> = emptyList())

/** The TV app that a spoken name stands for. */
@Serializable
class SearchEntry(val app: LaunchApp)

/**
 * A TV app by id: its package, intent action, extras, category, class and flags, and its store entry, in which
 * "{{vid}}" stands for the id that the caller gives.
 */
@Serializable
class BundledApp(
    val pkg: String,
    val action: String? = null,
    val extras: Map<String, String>? = null,
    val category: String? = null,
    val playStore: String? = null,
    val cls: String? = null,
    val flags: List<Int>? = null,
)

/**
 * An outside service's endpoint, bucket and keys (e.g. "minio", where the app log goes), or its key and region (the
 * "ms-speech" services of Azure Speech).
 */
@Serializable
class ServiceConfig(
    val endpoint: String = "",
    val bucket: String? = null,
    val accessKey: String? = null,
    val secretKey: String? = null,
    val key: String? = null,
    val region: String? = null,
)
