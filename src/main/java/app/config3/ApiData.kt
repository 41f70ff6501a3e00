package app.config3

import api.ApiNode
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * The backend's API data, sent encrypted in the data archive: its regional nodes, the paths of its APIs by name,
 * the JSON lists by ConfigKey name, and the configs of outside services by name.
 */
@Serializable
class ApiData(
    val nodes: List<ApiNode> = emptyList(),
    val apis: Map<String, String> = emptyMap(),
    val lists: Map<String, JsonElement> = emptyMap(),
    val services: Map<String, ServiceConfig> = emptyMap(),
)

/**
 * An outside service's endpoint, bucket and keys (e.g. "minio", where the app log goes).
 */
@Serializable
class ServiceConfig(
    val endpoint: String = "",
    val bucket: String? = null,
    val accessKey: String? = null,
    val secretKey: String? = null,
)
