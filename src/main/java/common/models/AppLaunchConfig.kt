/*
 * Serializable launch description for an app component; only packageId is required, and every
 * other field defaults to null or false.
 */
package common.models

import kotlinx.serialization.Serializable

@Serializable
data class AppLaunchConfig(
    val packageId: String,
    val intent: String? = null,
    val isService: Boolean = false,
    val className: String? = null,
    val data: String? = null,
    val extra: Map<String, String>? = null,
    val flags: List<String>? = null
)
