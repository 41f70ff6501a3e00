/*
 * Converts ClassifierResultData to and from a six-element structure of nullable strings named
 * entity, verb, noun, keywords, description and desc_i18n, at indices 0 to 5. The descriptor,
 * childSerializers and both index-based methods must keep that one ordering. deserialize seeds
 * each field with its constructor default and replaces it with whatever the input carries,
 * including an explicit null. serialize omits fields that still hold their default unless the
 * format asks for defaults.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package ai.config

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
public object ClassifierResultDataSerializer :
    GeneratedSerializer<ClassifierResultData> {
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.calrelix.sdk.ai.config.ClassifierResultData") {
    element("entity", String.serializer().nullable.descriptor, isOptional = true)
    element("verb", String.serializer().nullable.descriptor, isOptional = true)
    element("noun", String.serializer().nullable.descriptor, isOptional = true)
    element("keywords", String.serializer().nullable.descriptor, isOptional = true)
    element("description", String.serializer().nullable.descriptor, isOptional = true)
    element("desc_i18n", String.serializer().nullable.descriptor, isOptional = true)
  }

  /**
   * A single nullable string serializer fills all six slots, since every element has the same
   * type.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val nullableString = String.serializer().nullable
    return arrayOf(
      nullableString,
      nullableString,
      nullableString,
      nullableString,
      nullableString,
      nullableString,
    )
  }

  override fun deserialize(decoder: Decoder): ClassifierResultData {
    val input = decoder.beginStructure(descriptor)
    // The non-null serializer goes to decodeNullableSerializableElement, which handles the null
    // marker itself. An explicit null in the input therefore yields null rather than an error.
    val stringSerializer = String.serializer()
    // entity starts as the empty string, not null, to match the constructor default. An input
    // lacking entity yields "", and one with entity set to null yields null.
    var entity: String? = ""
    var verb: String? = null
    var noun: String? = null
    var keywords: String? = null
    var description: String? = null
    var descriptionI18n: String? = null
    // In sequential mode the format supplies every element in order, so each is read once by its
    // fixed index.
    if (input.decodeSequentially()) {
      entity =
          input.decodeNullableSerializableElement(descriptor, 0, stringSerializer, null)
      verb =
          input.decodeNullableSerializableElement(descriptor, 1, stringSerializer, verb)
      noun =
          input.decodeNullableSerializableElement(descriptor, 2, stringSerializer, noun)
      keywords =
          input.decodeNullableSerializableElement(descriptor, 3, stringSerializer, keywords)
      description =
          input.decodeNullableSerializableElement(descriptor, 4, stringSerializer, description)
      descriptionI18n =
          input.decodeNullableSerializableElement(descriptor, 5, stringSerializer, descriptionI18n)
    } else {
      while (true) {
        val index = input.decodeElementIndex(descriptor)
        // -1 marks the end of the structure, and any index above 5 throws UnknownFieldException. A
        // repeated index overwrites the earlier value.
        if (index == -1) {
          break
        } else when (index) {
          0 -> entity =
            input.decodeNullableSerializableElement(descriptor, 0, stringSerializer, entity)
          1 -> verb =
            input.decodeNullableSerializableElement(descriptor, 1, stringSerializer, verb)
          2 -> noun =
            input.decodeNullableSerializableElement(descriptor, 2, stringSerializer, noun)
          3 -> keywords =
            input.decodeNullableSerializableElement(descriptor, 3, stringSerializer, keywords)
          4 -> description =
            input.decodeNullableSerializableElement(descriptor, 4, stringSerializer, description)
          5 -> descriptionI18n =
            input.decodeNullableSerializableElement(descriptor, 5, stringSerializer, descriptionI18n)
          else -> throw UnknownFieldException(index)
        }
      }
    }
    input.endStructure(descriptor)
    return ClassifierResultData(entity, verb, noun, keywords, description, descriptionI18n)
  }

  override fun serialize(encoder: Encoder, `value`: ClassifierResultData) {
    val output = encoder.beginStructure(descriptor)
    val stringSerializer = String.serializer()
    // entity is skipped only when it equals "". A null entity differs from that default, so it is
    // written as an explicit null and decodes back to null instead of "".
    if (output.shouldEncodeElementDefault(descriptor, 0) || `value`.entity != "") output.encodeNullableSerializableElement(descriptor, 0, stringSerializer, `value`.entity)
    // The remaining fields are skipped when null. For example, with only description set to "x",
    // entity left at "", and defaults not requested, the output holds just description.
    if (output.shouldEncodeElementDefault(descriptor, 1) || `value`.verb != null) output.encodeNullableSerializableElement(descriptor, 1, stringSerializer, `value`.verb)
    if (output.shouldEncodeElementDefault(descriptor, 2) || `value`.noun != null) output.encodeNullableSerializableElement(descriptor, 2, stringSerializer, `value`.noun)
    if (output.shouldEncodeElementDefault(descriptor, 3) || `value`.keywords != null) output.encodeNullableSerializableElement(descriptor, 3, stringSerializer, `value`.keywords)
    if (output.shouldEncodeElementDefault(descriptor, 4) || `value`.description != null) output.encodeNullableSerializableElement(descriptor, 4, stringSerializer, `value`.description)
    if (output.shouldEncodeElementDefault(descriptor, 5) || `value`.descriptionI18n != null) output.encodeNullableSerializableElement(descriptor, 5, stringSerializer, `value`.descriptionI18n)
    output.endStructure(descriptor)
  }
}
