// PluginGeneratedSerialDescriptor is only published for plugin-generated code.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.weather.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Reads and writes Location as a structure of eight required elements, indexed from country at 0
 * to tz_id at 7. The descriptor, childSerializers, deserialize and serialize all depend on this
 * same index order, so reordering or adding a field means changing all four together.
 */
@OptIn(InternalSerializationApi::class)
object LocationSerializer : GeneratedSerializer<Location> {
  /**
   * The serial name is a fixed string that does not follow this object's Kotlin package, and the
   * count of 8 must equal the number of addElement calls.
   */
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("com.calrelix.sdk.restful.app.weather.data.Location", this, 8).apply {
      // Each element's index is its position in this list; false marks it required, which
      // deserialize enforces through seenMask.
      addElement("country", false)
      addElement("lat", false)
      addElement("localtime", false)
      addElement("localtime_epoch", false)
      addElement("lon", false)
      addElement("name", false)
      addElement("region", false)
      addElement("tz_id", false)
    }

  override fun deserialize(decoder: Decoder): Location {
    // Bit i is set once element i has been read, so 255 (binary 11111111) means all eight were
    // seen.
    var seenMask: Int
    val composite: CompositeDecoder = decoder.beginStructure(descriptor)
    // These placeholders never reach the returned Location, because a missing field throws before
    // construction.
    var country: String = ""
    var lat: Double = 0.0
    var localtime: String = ""
    var localtimeEpoch: Int = 0
    var lon: Double = 0.0
    var name: String = ""
    var region: String = ""
    var tzId: String = ""
    // In sequential mode every element is read straight through by index, and the mask is set to
    // 255 without per-field tracking.
    if (composite.decodeSequentially()) {
      country = composite.decodeStringElement(descriptor, 0)
      lat = composite.decodeDoubleElement(descriptor, 1)
      localtime = composite.decodeStringElement(descriptor, 2)
      localtimeEpoch = composite.decodeIntElement(descriptor, 3)
      lon = composite.decodeDoubleElement(descriptor, 4)
      name = composite.decodeStringElement(descriptor, 5)
      region = composite.decodeStringElement(descriptor, 6)
      tzId = composite.decodeStringElement(descriptor, 7)
      seenMask = 255
    } else {
      var decoding: Boolean = true
      seenMask = 0
      while (decoding) {
        // Elements may arrive in any order; -1 ends the loop, and any other unlisted index throws
        // UnknownFieldException. For example, input holding only lat and then name sets seenMask
        // to 2, then 2 or 32 = 34.
        val index = composite.decodeElementIndex(descriptor)
        when (index) {
          0 -> {
            seenMask = seenMask or 1
            country = composite.decodeStringElement(descriptor, 0)
          }
          1 -> {
            seenMask = seenMask or 2
            lat = composite.decodeDoubleElement(descriptor, 1)
          }
          2 -> {
            seenMask = seenMask or 4
            localtime = composite.decodeStringElement(descriptor, 2)
          }
          3 -> {
            seenMask = seenMask or 8
            localtimeEpoch = composite.decodeIntElement(descriptor, 3)
          }
          4 -> {
            seenMask = seenMask or 16
            lon = composite.decodeDoubleElement(descriptor, 4)
          }
          5 -> {
            seenMask = seenMask or 32
            name = composite.decodeStringElement(descriptor, 5)
          }
          6 -> {
            seenMask = seenMask or 64
            region = composite.decodeStringElement(descriptor, 6)
          }
          7 -> {
            seenMask = seenMask or 128
            tzId = composite.decodeStringElement(descriptor, 7)
          }
          -1 -> decoding = false
          else -> throw UnknownFieldException(index)
        }
      }
    }
    // With seenMask 34 from that example, 34 != 255, so throwMissingFieldException reports the six
    // unseen fields instead of returning placeholder values.
    composite.endStructure(descriptor)
    // seenMask tells which fields were actually present, as opposed to holding their placeholder
    // defaults; all eight are required.
    if (seenMask != 255) kotlinx.serialization.internal.throwMissingFieldException(seenMask, 255, descriptor)
    return Location(country!!, lat, localtime!!, localtimeEpoch, lon, name!!, region!!, tzId!!)
  }

  /**
   * Entries are in element index order and must agree with the decode and encode calls for each
   * index.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    String.serializer(),
    Double.serializer(),
    String.serializer(),
    Int.serializer(),
    Double.serializer(),
    String.serializer(),
    String.serializer(),
    String.serializer()
  )

  /**
   * Always writes all eight fields in index order, so its output passes the required-field check
   * in deserialize.
   */
  override fun serialize(encoder: Encoder, value: Location) {
    val composite: CompositeEncoder = encoder.beginStructure(descriptor)
    composite.encodeStringElement(descriptor, 0, value.country)
    composite.encodeDoubleElement(descriptor, 1, value.lat)
    composite.encodeStringElement(descriptor, 2, value.localtime)
    composite.encodeIntElement(descriptor, 3, value.localtime_epoch)
    composite.encodeDoubleElement(descriptor, 4, value.lon)
    composite.encodeStringElement(descriptor, 5, value.name)
    composite.encodeStringElement(descriptor, 6, value.region)
    composite.encodeStringElement(descriptor, 7, value.tz_id)
    composite.endStructure(descriptor)
  }
}
