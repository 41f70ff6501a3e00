/*
 * Reads and writes AiFeatureName as a two-element structure: a string value followed by a long id,
 * and both must be present when decoding. The file-level suppression and opt-ins let it use
 * library-internal serializer classes and throwMissingFieldException. Decoding records the
 * elements that arrived in a bitmask and fails unless both bits are set.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package ai.config

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object AiFeatureNameSerializer : GeneratedSerializer<AiFeatureName> {

    /**
     * Both elements are declared non-optional. Index 0 is value and index 1 is id, which must
     * match childSerializers and the decode and encode order.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.calrelix.sdk.ai.config.AiFeatureName", this, 2).apply {
        addElement("value", false)
        addElement("id", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(), Long.serializer()
    )

    override fun deserialize(decoder: Decoder): AiFeatureName {
        val desc = descriptor
        val cd = decoder.beginStructure(desc)

        var all = 0
        var value: String? = null
        var id = 0L

        // When the decoder reports sequential decoding, elements arrive in descriptor order
        // without indices. Otherwise the loop asks for each index until -1 marks the end.
        if (cd.decodeSequentially()) {
            value = cd.decodeStringElement(desc, 0).also { all = all or 1 }
            id = cd.decodeLongElement(desc, 1).also {
                all = all or 2
            }
        } else while (true) {
            when (val idx = cd.decodeElementIndex(desc)) {
                -1 -> break
                0 -> value = cd.decodeStringElement(desc, 0).also { all = all or 1 }
                1 -> id = cd.decodeLongElement(desc, 1).also { all = all or 2 }

                else -> throw UnknownFieldException(idx)
            }
        }

        cd.endStructure(desc)

        // both fields are required
        if ((all and 3) != 3) throwMissingFieldException(all, 3, desc)
        // With only value present, all is 1, and 1 and 3 gives 1, so throwMissingFieldException
        // reports id. Passing the check means value!! cannot fail.
        return AiFeatureName(
            value!!,
            id
        )
    }

    /**
     * Both elements are always written, which matches their required status on decode.
     */
    override fun serialize(encoder: Encoder, value: AiFeatureName) {
        val desc = descriptor
        val comp = encoder.beginStructure(desc)
        comp.encodeStringElement(desc, 0, value.value)
        comp.encodeLongElement(desc, 1, value.id)
        comp.endStructure(desc)
    }
}
