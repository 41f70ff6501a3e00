/*
 * Converts Forecast to and from a structure with the single required element "forecastday", a list
 * of forecast days. Every method takes the list serializer from Forecast.cachedSerializers[0], so
 * it is built once on first use and then shared. Decoding accepts the element either sequentially
 * or by index lookup, and throws MissingFieldException if the structure ends without it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(InternalSerializationApi::class)

package app.weather.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ForecastSerializer : GeneratedSerializer<Forecast> {
  /**
   * There is one element, at index 0, which is also the slot read from Forecast.cachedSerializers.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.calrelix.sdk.restful.app.weather.data.Forecast", this, 1).apply {
    addElement("forecastday", isOptional = false)
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(Forecast.cachedSerializers[0].value)
  }

  override fun deserialize(decoder: Decoder): Forecast {
    val compositeDecoder = decoder.beginStructure(descriptor)
    var local0: List<ForecastDay>? = null
    if (compositeDecoder.decodeSequentially()) {
      local0 = compositeDecoder.decodeSerializableElement(descriptor, 0, Forecast.cachedSerializers[0].value, local0)
    } else {
      var flag = true
      while (flag) {
        // Any index other than 0 throws UnknownFieldException.
        val i = compositeDecoder.decodeElementIndex(descriptor)
        when (i) {
          DECODE_DONE -> flag = false
          0 -> local0 = compositeDecoder.decodeSerializableElement(descriptor, 0, Forecast.cachedSerializers[0].value, local0)
          else -> throw UnknownFieldException(i)
        }
      }
    }
    compositeDecoder.endStructure(descriptor)
    // Reaching the end without "forecastday" throws MissingFieldException naming it.
    return Forecast(local0 ?: throw MissingFieldException(listOf("forecastday"), descriptor.serialName))
  }

  /**
   * Always writes the list under index 0.
   */
  override fun serialize(encoder: Encoder, `value`: Forecast) {
    val compositeEncoder = encoder.beginStructure(descriptor)
    compositeEncoder.encodeSerializableElement(descriptor, 0, Forecast.cachedSerializers[0].value, `value`.forecastDay)
    compositeEncoder.endStructure(descriptor)
  }
}
