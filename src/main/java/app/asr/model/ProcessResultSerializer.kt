/*
 * Converts ProcessResult to and from a structure of three optional elements: code through
 * ResultCodeSerializer, then two strings. Decoding records which elements arrived in a bitmask and
 * hands it to ProcessResult's seen-mask constructor, which fills in defaults for the missing ones.
 * Encoding skips elements equal to those defaults unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.asr.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object ProcessResultSerializer : GeneratedSerializer<ProcessResult> {
  /**
   * The element order fixes the indices 0, 1 and 2 used in deserialize and serialize, and true
   * marks each element optional, so input may omit any of them.
   */
  public override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.calrelix.sdk.asr.model.ProcessResult", this, 3).apply {
        addElement("code", true)
        addElement("result", true)
        addElement("titleDisplay", true)
      }

  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      ResultCodeSerializer,
      StringSerializer,
      StringSerializer,
  )

  public override fun deserialize(decoder: Decoder): ProcessResult {
    // Bitmask of the elements read from the input
    var seen: Int = 0
    var code: ResultCode? = null
    var result: String? = null
    var titleDisplay: String? = null
    val composite = decoder.beginStructure(descriptor)
    // A sequential format delivers all three elements in descriptor order, so no indices are
    // requested and every bit is set, giving seen = 7.
    var sequential = composite.decodeSequentially()
    if (sequential) {
      code = composite.decodeSerializableElement(descriptor, 0, ResultCodeSerializer, null as ResultCode?)
      seen = seen or 1
      result = composite.decodeStringElement(descriptor, 1)
      seen = seen or 2
      titleDisplay = composite.decodeStringElement(descriptor, 2)
      seen = seen or 4
    } else {
      var reading = true
      while (reading) {
        // Yields the next element's index in any order, or -1 at the end; any index outside 0 to 2
        // throws UnknownFieldException.
        var index = composite.decodeElementIndex(descriptor)
        when (index) {
          -1 -> {
            reading = false
          }
          0 -> {
            // A repeated element overwrites the earlier value, which is passed in as the previous
            // value.
            code = composite.decodeSerializableElement(descriptor, 0, ResultCodeSerializer, code)
            seen = seen or 1
          }
          1 -> {
            result = composite.decodeStringElement(descriptor, 1)
            seen = seen or 2
          }
          2 -> {
            titleDisplay = composite.decodeStringElement(descriptor, 2)
            seen = seen or 4
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    composite.endStructure(descriptor)
    return ProcessResult(seen, code, result, titleDisplay)
  }

  public override fun serialize(encoder: Encoder, value: ProcessResult) {
    val composite = encoder.beginStructure(descriptor)
    // Written only when the format wants defaults or the value differs from what the constructor
    // would restore; e.g. an empty result is left out and read back as empty.
    if (composite.shouldEncodeElementDefault(descriptor, 0) || value.code != ResultCode.DEFAULT) {
      composite.encodeSerializableElement(descriptor, 0, ResultCodeSerializer, value.code)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 1) || value.result != "") {
      composite.encodeStringElement(descriptor, 1, value.result)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 2) || value.titleDisplay != "") {
      composite.encodeStringElement(descriptor, 2, value.titleDisplay)
    }
    composite.endStructure(descriptor)
  }
}
