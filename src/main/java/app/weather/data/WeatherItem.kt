/*
 * Serializable forecast entry carrying Celsius and Fahrenheit temperature ranges, with time read
 * from the "timestamp" key.
 */
package app.weather.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because rainChance, snowChance and windDir default to null, input lacking those keys still
 * decodes.
 */
@Serializable
data class WeatherItem(
    @SerialName("timestamp") val time:Long,
    val text:String,
    val icon:String,
    val maxTempC:Double,
    val minTempC:Double,
    val maxTempF:Double,
    val minTempF:Double,
    val rainChance:Int?=null,
    val snowChance:Int?=null,
    val windMph:Double,
    @SerialName("wind_dir") val windDir:String? = null
) {
    companion object
}
