/*
 * Converts ErrorResponse to and from a three-element structure: a string code at index 0, a string
 * message at 1 and an integer status at 2. The descriptor, childSerializers, deserialize and
 * serialize all rely on that one index order. All three elements are marked required, and
 * serialize always writes every one.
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
public object ErrorResponseSerializer :
    GeneratedSerializer<ErrorResponse> {
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.calrelix.sdk.ai.config.ErrorResponse") {
    element("code", String.serializer().descriptor, isOptional = false)
    element("message", String.serializer().descriptor, isOptional = false)
    element("status", Int.serializer().descriptor, isOptional = false)
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      String.serializer(),
      String.serializer(),
      Int.serializer(),
  )

  /**
   * The locals begin at the empty string and 0 and are passed to the ErrorResponse constructor
   * after endStructure. In the indexed loop, a field the input never names keeps that start value.
   */
  override fun deserialize(decoder: Decoder): ErrorResponse {
    val input = decoder.beginStructure(descriptor)
    var code = ""
    var message = ""
    var status = 0
    // Sequential mode reads all three elements by fixed index, in descriptor order, without asking
    // for indices.
    if (input.decodeSequentially()) {
      code = input.decodeStringElement(descriptor, 0)
      message = input.decodeStringElement(descriptor, 1)
      status = input.decodeIntElement(descriptor, 2)
    } else {
      while (true) {
        val index = input.decodeElementIndex(descriptor)
        // -1 ends the loop, and any other unknown index throws UnknownFieldException.
        if (index == -1) {
          break
        } else when (index) {
          0 -> code = input.decodeStringElement(descriptor, 0)
          1 -> message = input.decodeStringElement(descriptor, 1)
          2 -> status = input.decodeIntElement(descriptor, 2)
          else -> throw UnknownFieldException(index)
        }
      }
    }
    input.endStructure(descriptor)
    return ErrorResponse(code, message, status)
  }

  override fun serialize(encoder: Encoder, `value`: ErrorResponse) {
    val output = encoder.beginStructure(descriptor)
    output.encodeStringElement(descriptor, 0, `value`.code)
    output.encodeStringElement(descriptor, 1, `value`.message)
    output.encodeIntElement(descriptor, 2, `value`.status)
    output.endStructure(descriptor)
  }
}
