/*
 * Wraps the list of forecast days and keeps the list serializer that ForecastSerializer reads from
 * this companion.
 */
package app.weather.data

import kotlin.LazyThreadSafetyMode.PUBLICATION
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = ForecastSerializer::class)
data class Forecast(
  @SerialName("forecastday")
  val forecastDay: List<ForecastDay>
) {
  /**
   * Index 0 matches the element index of "forecastday" in ForecastSerializer; with PUBLICATION,
   * racing threads may each build a serializer, but only the first stored one is kept.
   */
  companion object {
    // Serializer of the list element, created on first use
    val cachedSerializers:Array<Lazy<KSerializer<List<ForecastDay>>>> = arrayOf(lazy(mode = PUBLICATION) {
        ListSerializer(ForecastDaySerializer)
      })
  }
}
