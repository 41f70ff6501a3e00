/*
 * Serializes DpadCodeFileDefinitions as a single required element whose serial key is "keycodes",
 * all lowercase, unlike the property name. The list goes through ListSerializer over
 * DpadCodeDefinitionsSerializer, so every item must carry both its button and its code. An absent
 * key fails decoding with a missing-field error, while an empty list is accepted. Encoding always
 * writes the element.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.devicecontrol

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object DpadCodeFileDefinitionsSerializer : GeneratedSerializer<DpadCodeFileDefinitions> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("core.serviceDiscover.DpadCodeFileDefinitions", this, 1).apply {
            // This key, not the Kotlin property name, is what appears in encoded data, so renaming
            // keyCodes does not change the format.
            addElement("keycodes", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            keyCodesSerializer.value,
        )
    }

    override fun deserialize(decoder: Decoder): DpadCodeFileDefinitions {
        val serialDesc = descriptor
        // Bit 0 marks the required "keycodes" element.
        var seen = 0
        var keycodes: List<DpadCodeDefinitions>? = null
        decoder.beginStructure(serialDesc).run {
            if (decodeSequentially()) {
                // With sequential decoding the single element is always present, so the bit is set
                // straight away.
                keycodes = decodeSerializableElement(serialDesc, 0, keyCodesSerializer.value, null)
                seen = 1
            } else {
                while (true) {
                    when (val element = decodeElementIndex(serialDesc)) {
                        -1 -> break
                        0 -> {
                            // A repeated key is decoded again and replaces the earlier list.
                            keycodes = decodeSerializableElement(serialDesc, 0, keyCodesSerializer.value, keycodes)
                            seen = 1
                        }
                        else -> throw UnknownFieldException(element)
                    }
                }
            }
            endStructure(serialDesc)
            // If input omits "keycodes", seen stays 0, so 0 and 1 gives 0 and decoding throws.
            if ((seen and 1) != 1) {
                throwMissingFieldException(seen, 1, serialDesc)
            }
            // The list is non-null here because the mask check above passed.
            return DpadCodeFileDefinitions(keycodes!!)
        }
    }

    override fun serialize(encoder: Encoder, value: DpadCodeFileDefinitions) {
        val serialDesc = descriptor
        encoder.beginStructure(serialDesc).run {
            encodeSerializableElement(serialDesc, 0, keyCodesSerializer.value, value.keyCodes)
            endStructure(serialDesc)
        }
    }

    /**
     * The element serializer is the shared DpadCodeDefinitionsSerializer object, so every item is
     * read and written exactly as a standalone DpadCodeDefinitions.
     */
    private val keyCodesSerializer: Lazy<KSerializer<List<DpadCodeDefinitions>>> =
        lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(DpadCodeDefinitionsSerializer) }

}
