/*
 * Models one forecast day and keeps the lazily built serializer for its hourly list, stored by
 * element index.
 */
package app.weather.data

import kotlin.LazyThreadSafetyMode.PUBLICATION
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = ForecastDaySerializer::class)
data class ForecastDay(
  val astro: Astro,
  val date: String,
  @SerialName("date_epoch")
  val dateEpoch: Int,
  val day: Day,
  val hour: List<Hour>
) {
  /**
   * Slots 0 to 3 stay null because ForecastDaySerializer reads only slot 4, the "hour" element,
   * with a non-null assertion; moving that element means moving this entry too.
   */
  companion object {
    // Only the "hour" element needs a lazily created serializer
    val cachedSerializers:Array<Lazy<KSerializer<List<Hour>>>?> = arrayOf(null, null, null,
        null, lazy(mode = PUBLICATION) {
        ListSerializer(Hour.serializer())
      })
  }
}
