/*
 * Turns ForecastDay into a five-element structure and back, with elements in the fixed order
 * astro, date, date_epoch, day, hour. The descriptor sets those indices, and childSerializers,
 * deserialize and serialize all address elements by the same numbers, so the four must change
 * together. Decoding gathers values into nullable locals and builds a ForecastDay only once every
 * element has been seen. The hourly list serializer is shared through
 * ForecastDay.cachedSerializers.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(InternalSerializationApi::class)

package app.weather.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ForecastDaySerializer : GeneratedSerializer<ForecastDay> {
  /**
   * The element count 5 must equal the number of addElement calls; none is optional, so every
   * element is required when decoding.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.calrelix.sdk.restful.app.weather.data.ForecastDay", this, 5).apply {
    addElement("astro", isOptional = false)
    addElement("date", isOptional = false)
    addElement("date_epoch", isOptional = false)
    addElement("day", isOptional = false)
    addElement("hour", isOptional = false)
  }

  /**
   * Order follows the element indices; the last entry creates the lazy list serializer on the
   * first call.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(AstroSerializer, String.serializer(), Int.serializer(), DaySerializer, ForecastDay.cachedSerializers[4]!!.value)
  }

  override fun deserialize(decoder: Decoder): ForecastDay {
    val compositeDecoder = decoder.beginStructure(descriptor)
    var local0: Astro? = null
    var local1: String? = null
    var local2: Int? = null
    var local3: Day? = null
    var local4: List<Hour>? = null
    // When the decoder allows sequential decoding, elements are read in index order without asking
    // for indices.
    if (compositeDecoder.decodeSequentially()) {
      local0 = compositeDecoder.decodeSerializableElement(descriptor, 0, AstroSerializer, local0)
      val local0_ = compositeDecoder.decodeStringElement(descriptor, 1)
      local1 = local0_
      local2 = compositeDecoder.decodeIntElement(descriptor, 2)
      local3 = compositeDecoder.decodeSerializableElement(descriptor, 3, DaySerializer, local3)
      local4 = compositeDecoder.decodeSerializableElement(descriptor, 4, ForecastDay.cachedSerializers[4]!!.value, local4)
    } else {
      var flag = true
      while (flag) {
        // Keys may arrive in any order; a repeated key is decoded again, with the earlier value
        // passed in as the previous value, and an index outside 0 to 4 throws
        // UnknownFieldException.
        val i = compositeDecoder.decodeElementIndex(descriptor)
        when (i) {
          DECODE_DONE -> flag = false
          0 -> local0 = compositeDecoder.decodeSerializableElement(descriptor, 0, AstroSerializer, local0)
          1 -> {
            val local0_ = compositeDecoder.decodeStringElement(descriptor, 1)
            local1 = local0_
          }
          2 -> local2 = compositeDecoder.decodeIntElement(descriptor, 2)
          3 -> local3 = compositeDecoder.decodeSerializableElement(descriptor, 3, DaySerializer, local3)
          4 -> local4 = compositeDecoder.decodeSerializableElement(descriptor, 4, ForecastDay.cachedSerializers[4]!!.value, local4)
          else -> throw UnknownFieldException(i)
        }
      }
    }
    compositeDecoder.endStructure(descriptor)
    // Arguments are checked left to right, so only the first missing element is reported: input
    // lacking both "day" and "hour" throws MissingFieldException naming just "day".
    return ForecastDay(local0 ?: throw MissingFieldException(listOf("astro"), descriptor.serialName), local1 ?: throw MissingFieldException(listOf("date"), descriptor.serialName), local2 ?: throw MissingFieldException(listOf("date_epoch"), descriptor.serialName), local3 ?: throw MissingFieldException(listOf("day"), descriptor.serialName), local4 ?: throw MissingFieldException(listOf("hour"), descriptor.serialName))
  }

  /**
   * Writes all five elements in index order every time, since none is optional.
   */
  override fun serialize(encoder: Encoder, `value`: ForecastDay) {
    val compositeEncoder = encoder.beginStructure(descriptor)
    compositeEncoder.encodeSerializableElement(descriptor, 0, AstroSerializer, `value`.astro)
    compositeEncoder.encodeStringElement(descriptor, 1, `value`.date)
    compositeEncoder.encodeIntElement(descriptor, 2, `value`.dateEpoch)
    compositeEncoder.encodeSerializableElement(descriptor, 3, DaySerializer, `value`.day)
    compositeEncoder.encodeSerializableElement(descriptor, 4, ForecastDay.cachedSerializers[4]!!.value, `value`.hour)
    compositeEncoder.endStructure(descriptor)
  }
}
