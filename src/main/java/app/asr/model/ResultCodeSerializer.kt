/*
 * Converts ResultCode to and from a two-element structure of an int code and a string key, both
 * required. Decoding reads elements either in order or by index, tracks which arrived in a
 * bitmask, and passes it to ResultCode's seen-mask constructor, which rejects input missing either
 * element. Encoding always writes both.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.asr.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object ResultCodeSerializer : GeneratedSerializer<ResultCode> {
  public override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.calrelix.sdk.asr.model.ResultCode", this, 2).apply {
        // false marks each element required, which the constructor's mask check enforces.
        addElement("code", false)
        addElement("key", false)
      }

  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      IntSerializer,
      StringSerializer,
  )

  public override fun deserialize(decoder: Decoder): ResultCode {
    // Bitmask of the elements read from the input
    var seen: Int = 0
    // 0 is only a placeholder; if element 0 never arrives, bit 0 stays clear and construction
    // fails instead of yielding 0.
    var code: Int = 0
    var key: String? = null
    val composite = decoder.beginStructure(descriptor)
    var sequential = composite.decodeSequentially()
    if (sequential) {
      code = composite.decodeIntElement(descriptor, 0)
      seen = seen or 1
      key = composite.decodeStringElement(descriptor, 1)
      seen = seen or 2
    } else {
      var reading = true
      while (reading) {
        // Elements may arrive in any order; -1 ends the loop and any index other than 0 or 1
        // throws UnknownFieldException.
        var index = composite.decodeElementIndex(descriptor)
        when (index) {
          -1 -> {
            reading = false
          }
          0 -> {
            code = composite.decodeIntElement(descriptor, 0)
            seen = seen or 1
          }
          1 -> {
            key = composite.decodeStringElement(descriptor, 1)
            seen = seen or 2
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    composite.endStructure(descriptor)
    return ResultCode(
      seen,
      code,
      key,
    )
  }

  public override fun serialize(encoder: Encoder, value: ResultCode) {
    val composite = encoder.beginStructure(descriptor)
    // No default check here: both elements are written every time, matching their required status.
    composite.encodeIntElement(descriptor, 0, value.code)
    composite.encodeStringElement(descriptor, 1, value.key)
    composite.endStructure(descriptor)
  }
}
