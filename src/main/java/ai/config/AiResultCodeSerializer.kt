/*
 * Converts AiResultCode to and from any kotlinx.serialization format as a two-element structure:
 * an integer code at index 0 and a string key at index 1. The descriptor fixes those names and
 * indices, and childSerializers lists the element serializers in the same order. Both elements are
 * marked required, and serialize always writes both.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package ai.config

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
public object AiResultCodeSerializer :
    GeneratedSerializer<AiResultCode> {
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.calrelix.sdk.ai.config.AiResultCode") {
    element("code", Int.serializer().descriptor, isOptional = false)
    element("key", String.serializer().descriptor, isOptional = false)
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      Int.serializer(),
      String.serializer(),
  )

  override fun deserialize(decoder: Decoder): AiResultCode {
    val input = decoder.beginStructure(descriptor)
    var code = 0
    var key = ""
    // In sequential mode the format delivers the elements in descriptor order, so each one is read
    // by its fixed index without asking for indices.
    if (input.decodeSequentially()) {
      code = input.decodeIntElement(descriptor, 0)
      key = input.decodeStringElement(descriptor, 1)
    } else {
      while (true) {
        val index = input.decodeElementIndex(descriptor)
        // -1 marks the end of the structure. A field the input never names keeps its start value,
        // 0 or the empty string.
        if (index == -1) {
          break
        } else when (index) {
          0 -> code = input.decodeIntElement(descriptor, 0)
          1 -> key = input.decodeStringElement(descriptor, 1)
          else -> throw UnknownFieldException(index)
        }
      }
    }
    input.endStructure(descriptor)
    return AiResultCode(code, key)
  }

  override fun serialize(encoder: Encoder, `value`: AiResultCode) {
    val output = encoder.beginStructure(descriptor)
    output.encodeIntElement(descriptor, 0, `value`.code)
    output.encodeStringElement(descriptor, 1, `value`.key)
    output.endStructure(descriptor)
  }
}
