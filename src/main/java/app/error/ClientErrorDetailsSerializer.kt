/*
 * Converts ClientErrorDetails to and from any kotlinx.serialization format by hand, one field at a
 * time, through a five-element descriptor whose indices 0 to 4 map to code, message, param, type
 * and line. Decoding opens a structure and either reads all five elements in order or reads
 * whatever indices the decoder reports until it signals the end, then builds the data class.
 * Encoding writes each field only when it is non-null or the format asks for defaults. The
 * descriptor, the child serializer list and both methods must keep the same index order.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.error

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object ClientErrorDetailsSerializer : GeneratedSerializer<ClientErrorDetails> {
  /**
   * Every element is added as optional, so a payload without some key still decodes and leaves
   * that field null; the order of these calls fixes the indices used below.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.calrelix.sdk.restful.api.exception.ClientErrorDetails", this, 5).apply {
    addElement("code", true)
    addElement("message", true)
    addElement("param", true)
    addElement("type", true)
    addElement("line", true)
  }

  /**
   * The child serializers are listed in descriptor index order and are all nullable, so an
   * explicit null is accepted for every field.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable,
      String.serializer().nullable, String.serializer().nullable, String.serializer().nullable,
      Int.serializer().nullable)

  override fun deserialize(decoder: Decoder): ClientErrorDetails {
    var bitMask0: Int = 0
    var code: String? = null
    var message: String? = null
    var param: String? = null
    var type: String? = null
    var line: Int? = null
    val input: CompositeDecoder = decoder.beginStructure(descriptor)
    // A format that decodes sequentially supplies every element in index order, so all five are
    // read without asking for indices.
    if(input.decodeSequentially()) {
      code = input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), code)
      message = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), message)
      param = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), param)
      type = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), type)
      line = input.decodeNullableSerializableElement(descriptor, 4, Int.serializer(), line)
      bitMask0 = 31
    } else {
      var loop: Boolean = true
      while(loop) {
        // decodeElementIndex returns the index of the next key present, or -1 when the object
        // ends. Keys may arrive in any order, and a repeated key leaves the later value.
        val index: Int = input.decodeElementIndex(descriptor)
        // Any index other than -1 or 0 to 4 throws UnknownFieldException.
        when(index) {
          -1 -> loop = false
          0 -> {
            code = input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), code)
            bitMask0 = bitMask0 or 0x1
          }
          1 -> {
            message = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), message)
            bitMask0 = bitMask0 or 0x2
          }
          2 -> {
            param = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), param)
            bitMask0 = bitMask0 or 0x4
          }
          3 -> {
            type = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), type)
            bitMask0 = bitMask0 or 0x8
          }
          4 -> {
            line = input.decodeNullableSerializableElement(descriptor, 4, Int.serializer(), line)
            bitMask0 = bitMask0 or 0x10
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    // endStructure must follow the last element read. Fields that never appeared stay null, which
    // matches the constructor defaults.
    input.endStructure(descriptor)
    return ClientErrorDetails(code, message, param, type, line)
  }

  override fun serialize(encoder: Encoder, value: ClientErrorDetails) {
    val output: CompositeEncoder = encoder.beginStructure(descriptor)
    // A null field is skipped unless shouldEncodeElementDefault asks for defaults. With default
    // Json settings, ClientErrorDetails(code = "x") therefore encodes as {"code":"x"}.
    if(((output.shouldEncodeElementDefault(descriptor, 0) as Boolean) || ((value.code != null) as Boolean)) as Boolean) {
      output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.code)
    }
    if(((output.shouldEncodeElementDefault(descriptor, 1) as Boolean) || ((value.message != null) as Boolean)) as Boolean) {
      output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.message)
    }
    if(((output.shouldEncodeElementDefault(descriptor, 2) as Boolean) || ((value.param != null) as Boolean)) as Boolean) {
      output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.param)
    }
    if(((output.shouldEncodeElementDefault(descriptor, 3) as Boolean) || ((value.type != null) as Boolean)) as Boolean) {
      output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.type)
    }
    if(((output.shouldEncodeElementDefault(descriptor, 4) as Boolean) || ((value.line != null) as Boolean)) as Boolean) {
      output.encodeNullableSerializableElement(descriptor, 4, Int.serializer(), value.line)
    }
    output.endStructure(descriptor)
  }
}
