/*
 * Top-level forecast reply: current conditions, the forecast, and the location.
 */
package app.weather.data

import kotlinx.serialization.Serializable

@Serializable(with = ForecastResponseSerializer::class)
data class ForecastResponse(
  val current: Current,
  val forecast: Forecast,
  val location: Location
)
