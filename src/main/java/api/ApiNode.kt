package api

import kotlinx.serialization.Serializable

/**
 * A regional node of the backend: its [address], and the countries and time zones (or their prefixes) it serves.
 */
@Serializable
data class ApiNode(
    val name: String,
    val address: String,
    val regions: List<String> = emptyList(),
    val timezones: List<String> = emptyList(),
)
