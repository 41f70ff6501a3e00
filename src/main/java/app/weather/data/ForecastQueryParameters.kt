package app.weather.data

/**
 * key, q and lang must always be supplied; the others have defaults.
 */
data class ForecastQueryParameters(
  /**
   * API key of the weather service.
   */
  val key: String,
  /**
   * User location (e.g. "London" or "Istanbul")
   */
  val q: String,
  /**
   * Number of forecast days.
   */
  val days: Int = 7,
  /**
   * Set it to "no"
   */
  val aqi: String = "no",
  /**
   * Set it to "no"
   */
  val alerts: String = "no",
  /**
   * The response language.
   */
  val lang: String,
)
