/*
 * Converts ClientError, a wrapper with one optional error field, to and from a
 * kotlinx.serialization format and hands the nested object to ClientErrorDetailsSerializer. The
 * single descriptor element "error" has index 0. Both directions follow the same begin, element,
 * end sequence as the details serializer, so the two must agree on how the nested descriptor is
 * used.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.error

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object ClientErrorSerializer : GeneratedSerializer<ClientError> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.calrelix.sdk.restful.api.exception.ClientError", this, 1).apply {
    addElement("error", true)
  }

  /**
   * The nested details are nullable, so both {"error":null} and {} decode to ClientError(null).
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(ClientErrorDetailsSerializer.nullable)

  override fun deserialize(decoder: Decoder): ClientError {
    var bitMask0: Int = 0
    var error: ClientErrorDetails? = null
    val input: CompositeDecoder = decoder.beginStructure(descriptor)
    if(input.decodeSequentially()) {
      error = input.decodeNullableSerializableElement(descriptor, 0, ClientErrorDetailsSerializer, error)
      bitMask0 = 1
    } else {
      var loop: Boolean = true
      while(loop) {
        // Any index other than 0 or -1 throws UnknownFieldException. An absent error key leaves
        // error null.
        val index: Int = input.decodeElementIndex(descriptor)
        when(index) {
          -1 -> loop = false
          0 -> {
            error = input.decodeNullableSerializableElement(descriptor, 0, ClientErrorDetailsSerializer, error)
            bitMask0 = bitMask0 or 0x1
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    input.endStructure(descriptor)
    return ClientError(error)
  }

  override fun serialize(encoder: Encoder, value: ClientError) {
    val output: CompositeEncoder = encoder.beginStructure(descriptor)
    // The error object is written only when it is non-null or when the format encodes defaults, so
    // ClientError(null) becomes {} under default Json settings.
    if(((output.shouldEncodeElementDefault(descriptor, 0) as Boolean) || ((value.error != null) as Boolean)) as Boolean) {
      output.encodeNullableSerializableElement(descriptor, 0, ClientErrorDetailsSerializer, value.error)
    }
    output.endStructure(descriptor)
  }
}
