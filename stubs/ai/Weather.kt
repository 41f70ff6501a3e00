/*
 * Stand-in for the weather API that the app's weather provider asks (WeatherAPI.com's forecast, forecast.json), a
 * route of the backend stand-in's server (/weather/forecast.json), taking only the keys of the API data's
 * providers. It knows the places of its own table ([places]) and computes their weather: each day's temperatures
 * follow the place's mean and the season of the date, and its chance of rain the place's; a place that it doesn't
 * know gets the API's error 1006.
 */
package ai

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respond
import io.ktor.server.response.respondText
import io.ktor.server.routing.Route
import io.ktor.server.routing.route
import java.time.LocalDate
import java.time.ZoneId
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** A place of the table: its country, region, position, time zone, mean temperature (°C) and chance of rain (%). */
class Place(val country: String, val region: String, val lat: Double, val lon: Double, val zone: String, val meanC: Double, val rain: Int)

val places = mapOf(
    "paris" to Place("France", "Ile-de-France", 48.87, 2.33, "Europe/Paris", 12.5, 40),
    "london" to Place("United Kingdom", "City of London", 51.52, -0.11, "Europe/London", 11.3, 45),
    "delhi" to Place("India", "Delhi", 28.67, 77.22, "Asia/Kolkata", 25.0, 20),
    "new york" to Place("United States of America", "New York", 40.71, -74.01, "America/New_York", 13.0, 35),
)

/** The weather of [name] on [date], [days] days on: the mean, shifted by the season (warmest mid July north). */
private fun temperature(place: Place, date: LocalDate) =
    place.meanC - 8 * cos(2 * Math.PI * (date.dayOfYear - 15) / 365.0) * (if (place.lat < 0) -1 else 1)

private fun condition(rain: Int) = buildJsonObject {
    put("text", if (rain >= 40) "Light rain" else "Sunny")
    put("icon", if (rain >= 40) "//cdn.weatherapi.com/weather/64x64/day/296.png" else "//cdn.weatherapi.com/weather/64x64/day/113.png")
    put("code", if (rain >= 40) 1183 else 1000)
}

private fun f(c: Double) = ((c * 9 / 5 + 32) * 10).roundToInt() / 10.0

private fun forecast(name: String, place: Place, days: Int): JsonObject {
    val today = LocalDate.now(ZoneId.of(place.zone))
    val now = System.currentTimeMillis() / 1000
    val tempC = (temperature(place, today) * 10).roundToInt() / 10.0
    return buildJsonObject {
        put("location", buildJsonObject {
            put("name", name.split(' ').joinToString(" ") { it.replaceFirstChar(Char::uppercase) })
            put("region", place.region); put("country", place.country); put("lat", place.lat); put("lon", place.lon)
            put("tz_id", place.zone); put("localtime_epoch", now); put("localtime", today.toString())
        })
        put("current", buildJsonObject {
            put("last_updated_epoch", now); put("last_updated", today.toString()); put("temp_c", tempC); put("temp_f", f(tempC))
            put("is_day", 1); put("condition", condition(place.rain)); put("wind_mph", 6.9); put("wind_kph", 11.2)
            put("wind_degree", 230); put("wind_dir", "SW"); put("pressure_mb", 1015.0); put("pressure_in", 29.97)
            put("precip_mm", 0.0); put("precip_in", 0.0); put("humidity", 70); put("cloud", 25)
            put("feelslike_c", tempC); put("feelslike_f", f(tempC)); put("vis_km", 10.0); put("vis_miles", 6.0)
            put("uv", 3.0); put("gust_mph", 9.0); put("gust_kph", 14.5)
        })
        put("forecast", buildJsonObject {
            put("forecastday", buildJsonArray {
                for (day in 0 until days) {
                    val date = today.plusDays(day.toLong())
                    val mean = temperature(place, date)
                    val (max, min) = ((mean + 4) * 10).roundToInt() / 10.0 to ((mean - 4) * 10).roundToInt() / 10.0
                    add(buildJsonObject {
                        put("date", date.toString())
                        put("date_epoch", date.atStartOfDay(ZoneId.of("UTC")).toEpochSecond())
                        put("day", buildJsonObject {
                            put("maxtemp_c", max); put("maxtemp_f", f(max)); put("mintemp_c", min); put("mintemp_f", f(min))
                            put("maxwind_mph", 10.0); put("daily_chance_of_rain", place.rain); put("daily_chance_of_snow", 0)
                            put("condition", condition(place.rain))
                        })
                        put("astro", buildJsonObject {
                            put("sunrise", "07:30 AM"); put("sunset", "06:00 PM"); put("moonrise", "10:00 PM"); put("moonset", "11:00 AM")
                            put("moon_phase", "Waxing Crescent"); put("moon_illumination", "20"); put("is_moon_up", 0); put("is_sun_up", 0)
                        })
                        put("hour", buildJsonArray {})
                    })
                }
            })
        })
    }
}

/** The weather API's forecast route; [keys] gives the keys that the API data's providers hold. */
fun Route.weather(keys: () -> Set<String>) {
    route("/weather/forecast.json") {
        handle {
            val query = call.request.queryParameters
            if (query["key"] !in keys()) return@handle call.respond(HttpStatusCode.Unauthorized)
            val name = query["q"].orEmpty().trim().lowercase()
            println("weather: forecast for \"$name\"")
            val place = places[name] ?: return@handle call.respondText(
                """{"error":{"code":1006,"message":"No matching location found."}}""", ContentType.Application.Json, HttpStatusCode.BadRequest,
            )
            call.respondText(forecast(name, place, query["days"]?.toIntOrNull() ?: 7).toString(), ContentType.Application.Json)
        }
    }
}
