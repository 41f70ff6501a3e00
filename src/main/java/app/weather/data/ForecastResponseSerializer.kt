/*
 * Converts ForecastResponse to and from a three-element structure ordered current, forecast,
 * location. The element indices set in the descriptor are the same numbers used by
 * childSerializers, deserialize and serialize, so reordering one means reordering all. Current is
 * handled through its serializer() accessor, while forecast and location use the
 * ForecastSerializer and LocationSerializer objects directly. Deserialization fills nullable
 * locals and constructs the response only when all three are present.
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

object ForecastResponseSerializer : GeneratedSerializer<ForecastResponse> {
  /**
   * The count 3 must equal the number of addElement calls below; each element is required.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.calrelix.sdk.restful.app.weather.data.ForecastResponse", this, 3).apply {
    addElement("current", isOptional = false)
    addElement("forecast", isOptional = false)
    addElement("location", isOptional = false)
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(Current.serializer(), ForecastSerializer, LocationSerializer)
  }

  override fun deserialize(decoder: Decoder): ForecastResponse {
    val compositeDecoder = decoder.beginStructure(descriptor)
    var local0: Current? = null
    var local1: Forecast? = null
    var local2: Location? = null
    // Sequential decoding reads the three elements in index order. Otherwise the loop takes keys
    // in whatever order they arrive, decodes a repeated key again with its earlier value passed
    // in, and fails on any index outside 0 to 2.
    if (compositeDecoder.decodeSequentially()) {
      local0 = compositeDecoder.decodeSerializableElement(descriptor, 0, Current.serializer(), local0)
      local1 = compositeDecoder.decodeSerializableElement(descriptor, 1, ForecastSerializer, local1)
      local2 = compositeDecoder.decodeSerializableElement(descriptor, 2, LocationSerializer, local2)
    } else {
      var flag = true
      while (flag) {
        val i = compositeDecoder.decodeElementIndex(descriptor)
        when (i) {
          DECODE_DONE -> flag = false
          0 -> local0 = compositeDecoder.decodeSerializableElement(descriptor, 0, Current.serializer(), local0)
          1 -> local1 = compositeDecoder.decodeSerializableElement(descriptor, 1, ForecastSerializer, local1)
          2 -> local2 = compositeDecoder.decodeSerializableElement(descriptor, 2, LocationSerializer, local2)
          else -> throw UnknownFieldException(i)
        }
      }
    }
    compositeDecoder.endStructure(descriptor)
    // The first missing element in argument order is the one reported; a reply without "forecast"
    // and "location" names only "forecast".
    return ForecastResponse(local0 ?: throw MissingFieldException(listOf("current"), descriptor.serialName), local1 ?: throw MissingFieldException(listOf("forecast"), descriptor.serialName), local2 ?: throw MissingFieldException(listOf("location"), descriptor.serialName))
  }

  /**
   * Always writes all three elements, in index order.
   */
  override fun serialize(encoder: Encoder, `value`: ForecastResponse) {
    val compositeEncoder = encoder.beginStructure(descriptor)
    compositeEncoder.encodeSerializableElement(descriptor, 0, Current.serializer(), `value`.current)
    compositeEncoder.encodeSerializableElement(descriptor, 1, ForecastSerializer, `value`.forecast)
    compositeEncoder.encodeSerializableElement(descriptor, 2, LocationSerializer, `value`.location)
    compositeEncoder.endStructure(descriptor)
  }
}
