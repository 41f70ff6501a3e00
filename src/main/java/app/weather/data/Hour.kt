/*
 * Describes one hourly forecast record for kotlinx.serialization, mapping each input key to the
 * property of the same name. Every property is nullable with a null default, so a key missing from
 * the input leaves that property null instead of making decoding fail, and callers must handle
 * null for every field.
 */
package app.weather.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Measurements come in pairs of units, such as temp_c with temp_f or wind_kph with wind_mph, and
 * each is decoded on its own; nothing here converts between them or checks that they agree. The
 * is_day, will_it_rain and will_it_snow flags are Int rather than Boolean, so they are read as
 * numbers, and time keeps its text form next to the numeric time_epoch.
 */
@Serializable
data class Hour(
    @SerialName("chance_of_rain")
    val chance_of_rain: Int? = null,
    @SerialName("chance_of_snow")
    val chance_of_snow: Int? = null,
    @SerialName("cloud")
    val cloud: Int? = null,
    @SerialName("condition")
    val condition: Condition? = null,
    @SerialName("dewpoint_c")
    val dewpoint_c: Double? = null,
    @SerialName("dewpoint_f")
    val dewpoint_f: Double? = null,
    @SerialName("feelslike_c")
    val feelslike_c: Double? = null,
    @SerialName("feelslike_f")
    val feelslike_f: Double? = null,
    @SerialName("gust_kph")
    val gust_kph: Double? = null,
    @SerialName("gust_mph")
    val gust_mph: Double? = null,
    @SerialName("heatindex_c")
    val heatindex_c: Double? = null,
    @SerialName("heatindex_f")
    val heatindex_f: Double? = null,
    @SerialName("humidity")
    val humidity: Int? = null,
    @SerialName("is_day")
    val is_day: Int? = null,
    @SerialName("precip_in")
    val precip_in: Double? = null,
    @SerialName("precip_mm")
    val precip_mm: Double? = null,
    @SerialName("pressure_in")
    val pressure_in: Double? = null,
    @SerialName("pressure_mb")
    val pressure_mb: Double? = null,
    @SerialName("temp_c")
    val temp_c: Double? = null,
    @SerialName("temp_f")
    val temp_f: Double? = null,
    @SerialName("time")
    val time: String? = null,
    @SerialName("time_epoch")
    val time_epoch: Int? = null,
    @SerialName("uv")
    val uv: Double? = null,
    @SerialName("vis_km")
    val vis_km: Double? = null,
    @SerialName("vis_miles")
    val vis_miles: Double? = null,
    @SerialName("will_it_rain")
    val will_it_rain: Int? = null,
    @SerialName("will_it_snow")
    val will_it_snow: Int? = null,
    @SerialName("wind_degree")
    val wind_degree: Int? = null,
    @SerialName("wind_dir")
    val wind_dir: String? = null,
    @SerialName("wind_kph")
    val wind_kph: Double? = null,
    @SerialName("wind_mph")
    val wind_mph: Double? = null,
    @SerialName("windchill_c")
    val windchill_c: Double? = null,
    @SerialName("windchill_f")
    val windchill_f: Double? = null
)
