/*
 * Holds a place's name, country, region, coordinates, time zone id and local time, serializable
 * with kotlinx.serialization.
 */
package app.weather.data

import kotlinx.serialization.Serializable

@Serializable
data class Location(
    val country: String,
    val lat: Double,
    val localtime: String,
    val localtime_epoch: Int,
    val lon: Double,
    val name: String,
    val region: String,
    val tz_id: String) {
    companion object
}
