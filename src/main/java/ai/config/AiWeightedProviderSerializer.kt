/*
 * Reads and writes AiWeightedProvider as a four-element structure named wt, id, params and
 * provider, at indices 0 to 3. Every element is optional. deserialize starts each local at the
 * constructor default and overwrites only what the input supplies. serialize skips elements that
 * equal those defaults unless the format requests defaults. The params map serializer comes from
 * slot 2 of the class's lazySerializers, and the nested provider uses AiProviderSerializer; both
 * are wrapped as nullable.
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
public object AiWeightedProviderSerializer :
    GeneratedSerializer<AiWeightedProvider> {
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.calrelix.sdk.ai.config.AiWeightedProvider") {
    element("wt", Int.serializer().nullable.descriptor, isOptional = true)
    element("id", String.serializer().descriptor, isOptional = true)
    element("params", AiWeightedProvider.lazySerializers[2]!!.value.nullable.descriptor, isOptional = true)
    element("provider", AiProviderSerializer.nullable.descriptor, isOptional = true)
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      Int.serializer().nullable,
      String.serializer(),
      AiWeightedProvider.lazySerializers[2]!!.value.nullable,
      AiProviderSerializer.nullable,
  )

  override fun deserialize(decoder: Decoder): AiWeightedProvider {
    val input = decoder.beginStructure(descriptor)
    // The start values mirror the constructor defaults: weight 100, an empty id, and null params
    // and provider. An input that omits wt therefore decodes with weight 100.
    var weight: Int? = 100
    var providerId = ""
    var params: Map<String, String>? = null
    var provider: AiProvider? = null
    // Sequential mode means the format delivers all four elements in order, so each is read by its
    // fixed index.
    if (input.decodeSequentially()) {
      weight = input.decodeNullableSerializableElement(descriptor, 0, Int.serializer(),
          null)
      providerId = input.decodeStringElement(descriptor, 1)
      params = input.decodeNullableSerializableElement(descriptor, 2, AiWeightedProvider.lazySerializers[2]!!.value,
          params)
      provider = input.decodeNullableSerializableElement(descriptor, 3, AiProviderSerializer,
          provider)
    } else {
      while (true) {
        val index = input.decodeElementIndex(descriptor)
        // -1 ends the structure, and any index above 3 throws UnknownFieldException.
        if (index == -1) {
          break
        } else when (index) {
          0 -> weight = input.decodeNullableSerializableElement(descriptor, 0,
              Int.serializer(), weight)
          1 -> providerId = input.decodeStringElement(descriptor, 1)
          2 -> params = input.decodeNullableSerializableElement(descriptor, 2,
              AiWeightedProvider.lazySerializers[2]!!.value, params)
          3 -> provider = input.decodeNullableSerializableElement(descriptor, 3,
              AiProviderSerializer, provider)
          else -> throw UnknownFieldException(index)
        }
      }
    }
    input.endStructure(descriptor)
    return AiWeightedProvider(weight, providerId, params, provider)
  }

  override fun serialize(encoder: Encoder, `value`: AiWeightedProvider) {
    val output = encoder.beginStructure(descriptor)
    // Each element is written only if the format wants defaults or the value differs from its
    // default. When defaults are not requested, weight 100 writes nothing for wt and weight 50
    // writes it. A null weight differs from 100, so it is written as an explicit null.
    if (output.shouldEncodeElementDefault(descriptor, 0) || `value`.weight != 100) output.encodeNullableSerializableElement(descriptor, 0, Int.serializer(), `value`.weight)
    if (output.shouldEncodeElementDefault(descriptor, 1) || `value`.providerId != "") output.encodeStringElement(descriptor, 1, `value`.providerId)
    if (output.shouldEncodeElementDefault(descriptor, 2) || `value`.params != null) output.encodeNullableSerializableElement(descriptor, 2, AiWeightedProvider.lazySerializers[2]!!.value, `value`.params)
    if (output.shouldEncodeElementDefault(descriptor, 3) || `value`.provider != null) output.encodeNullableSerializableElement(descriptor, 3, AiProviderSerializer, `value`.provider)
    output.endStructure(descriptor)
  }
}
