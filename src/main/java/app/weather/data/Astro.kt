/*
 * Serializable record of one day's sun and moon data, with every time and phase kept as a raw
 * string.
 */
package app.weather.data

import kotlinx.serialization.Serializable

@Serializable
data class Astro(
    val is_moon_up: Int,
    val is_sun_up: Int,
    val moon_illumination:String,
    val moon_phase:String,
    val moonrise:String,
    val moonset:String,
    val sunrise:String,
    val sunset:String
) {
    /**
     * The empty companion lets extensions be declared on Astro.Companion.
     */
    companion object;
}
