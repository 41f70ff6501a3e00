/*
 * Reads and writes AiFeature as two optional list elements, with serial names mode and pd, using
 * the list serializers held in AiFeature.lazySerializers. A missing element falls back to an empty
 * list on decode. On encode, an empty list is skipped unless the format asks for defaults, so an
 * empty feature can round-trip as an empty structure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package ai.config

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object AiFeatureSerializer : GeneratedSerializer<AiFeature> {

    /**
     * Index 0 maps to modes and index 1 to providers. Both are marked optional, which is why an
     * absent element is not an error.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.calrelix.sdk.ai.config.AiFeature", this, 2).apply {
        addElement("mode", true)
        addElement("pd", true)
    }

    /**
     * Reading .value forces the lazies, so each list serializer is built on its first use here or
     * in decode or encode.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val ser = AiFeature.lazySerializers
        return arrayOf(
            ser[0].value, ser[1].value
        )
    }

    override fun deserialize(decoder: Decoder): AiFeature {
        val desc = descriptor
        val cd = decoder.beginStructure(desc)

        var all = 0
        val ser = AiFeature.lazySerializers

        var modes: List<AiFeatureName>? = null
        var providers: List<AiWeightedProvider>? = null

        if (cd.decodeSequentially()) {
            modes = cd.decodeSerializableElement(desc, 0, ser[0].value as KSerializer<List<AiFeatureName>>).also { all = all or 1 }
            providers = cd.decodeSerializableElement(desc, 1, ser[1].value as KSerializer<List<AiWeightedProvider>>).also { all = all or 2 }
        } else while (true) {
            when (val idx = cd.decodeElementIndex(desc)) {
                -1 -> break
                0 -> {
                    // The list read so far is passed as the previous value, so a repeated key
                    // hands the decoder the earlier list to merge with or replace.
                    modes = cd.decodeSerializableElement(desc, 0, ser[0].value as KSerializer<List<AiFeatureName>>, modes).also {
                        all = all or 1
                    }
                }
                1 -> {
                    providers = cd.decodeSerializableElement(desc, 1, ser[1].value as KSerializer<List<AiWeightedProvider>>, providers).also {
                        all = all or 2
                    }
                }

                else -> throw UnknownFieldException(idx)
            }
        }

        cd.endStructure(desc)

        // A clear bit means the element never arrived. For example, with only pd present, all is
        // 2, so modes becomes emptyList().
        return AiFeature(
            modes = if ((all and 1) == 0) emptyList() else modes!!,
            providers = if ((all and 2) == 0) emptyList() else providers!!
        )
    }

    override fun serialize(encoder: Encoder, value: AiFeature) {
        val modes = value.modes
        val providers = value.providers
        val desc = descriptor
        val comp = encoder.beginStructure(desc)
        val ser = AiFeature.lazySerializers
        // The comparison with emptyList() is list equality, so any empty list counts as the
        // default and is omitted when defaults are not encoded.
        if (comp.shouldEncodeElementDefault(desc, 0) || modes != emptyList<AiFeatureName>()) {
            comp.encodeSerializableElement(desc, 0, ser[0].value as KSerializer<List<AiFeatureName>>, modes)
        }
        if (comp.shouldEncodeElementDefault(desc, 1) || providers != emptyList<AiWeightedProvider>()) {
            comp.encodeSerializableElement(desc, 1, ser[1].value as KSerializer<List<AiWeightedProvider>>, providers)
        }
        comp.endStructure(desc)
    }
}
