/*
 * Holds one day's aggregate forecast values as a data class; every property is nullable and
 * defaults to null, so a Day can be built from any subset of them.
 */
package app.weather.data

import kotlinx.serialization.Serializable

/**
 * Encoding and decoding go through the DaySerializer named here, not a generated serializer.
 */
@Serializable(with = DaySerializer::class)
data class Day(
    val avghumidity: Double? = null,
    val avgtemp_c: Double? = null,
    val avgtemp_f: Double? = null,
    val avgvis_km: Double? = null,
    val avgvis_miles: Double? = null,
    val condition: Condition? = null,
    val daily_chance_of_rain: Int? = null,
    val daily_chance_of_snow: Int? = null,
    val daily_will_it_rain: Int? = null,
    val daily_will_it_snow: Int? = null,
    val maxtemp_c: Double? = null,
    val maxtemp_f: Double? = null,
    val maxwind_kph: Double? = null,
    val maxwind_mph: Double? = null,
    val mintemp_c: Double? = null,
    val mintemp_f: Double? = null,
    val totalprecip_in: Double? = null,
    val totalprecip_mm: Double? = null,
    val totalsnow_cm: Double? = null,
    val uv: Double? = null
)
