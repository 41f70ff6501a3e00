/*
 * Holds one current-conditions reading for kotlinx.serialization. It pairs metric and imperial
 * values, nests a Condition, and keeps the update time both as text and as an epoch Int.
 */
package app.weather.data

import kotlinx.serialization.Serializable

@Serializable
data class Current(
    val cloud: Int,
    val condition: Condition,
    val feelslike_c: Double,
    val feelslike_f: Double,
    val gust_kph: Double,
    val gust_mph: Double,
    val humidity: Int,
    val is_day: Int,
    val last_updated: String,
    val last_updated_epoch: Int,
    val precip_in: Double,
    val precip_mm: Double,
    val pressure_in: Double,
    val pressure_mb: Double,
    val temp_c: Double,
    val temp_f: Double,
    val uv: Double,
    val vis_km: Double,
    val vis_miles: Double,
    val wind_degree: Int,
    val wind_dir: String,
    val wind_kph: Double,
    val wind_mph: Double
) {
    /**
     * The empty companion gives Current.Companion as a receiver for extension functions.
     */
    companion object
}
