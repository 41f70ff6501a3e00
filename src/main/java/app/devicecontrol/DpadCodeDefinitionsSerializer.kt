/*
 * Serializes DpadCodeDefinitions by hand with two required elements: button at index 0, delegated
 * to ConfigEntry's serializer, and code at index 1. Decoding accepts either order, records each
 * arrival in a bitmask, and raises a missing-field error unless both were seen. Encoding always
 * writes both, because neither element has a default to fall back on.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.devicecontrol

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

@OptIn(InternalSerializationApi::class)
object DpadCodeDefinitionsSerializer : GeneratedSerializer<DpadCodeDefinitions> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("core.serviceDiscover.DpadCodeDefinitions", this, 2).apply {
            // The false argument marks the element as required, so decoders may not treat it as
            // absent.
            addElement("button", false)
            addElement("code", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            buttonSerializer.value,
            String.serializer()
        )
    }

    override fun deserialize(decoder: Decoder): DpadCodeDefinitions {
        val serialDesc = descriptor
        // Bit 0 marks "button", bit 1 marks "code"; both are required.
        var seen = 0
        // Both values stay null until read. The `!!` below depends on the mask check before it.
        var button: ConfigEntry? = null
        var code: String? = null
        decoder.beginStructure(serialDesc).run {
            if (decodeSequentially()) {
                button = decodeSerializableElement(serialDesc, 0, buttonSerializer.value, null)
                code = decodeStringElement(serialDesc, 1)
                // Sequential decoding supplies both elements, so both bits are set at once.
                seen = 3
            } else {
                while (true) {
                    when (val element = decodeElementIndex(serialDesc)) {
                        -1 -> break
                        0 -> {
                            // The current button is passed as the previous value. A repeated key
                            // is decoded again and the later one stands.
                            button = decodeSerializableElement(serialDesc, 0, buttonSerializer.value, button)
                            seen = seen or 1
                        }
                        1 -> {
                            code = decodeStringElement(serialDesc, 1)
                            seen = seen or 2
                        }
                        else -> throw UnknownFieldException(element)
                    }
                }
            }
            endStructure(serialDesc)
            // For example, input with only "code" leaves seen at 2, and 2 and 3 gives 2, so the
            // error names button as missing.
            if ((seen and 3) != 3) {
                throwMissingFieldException(seen, 3, serialDesc)
            }
            return DpadCodeDefinitions(button!!, code!!)
        }
    }

    /**
     * Writes both elements unconditionally in index order.
     */
    override fun serialize(encoder: Encoder, value: DpadCodeDefinitions) {
        val serialDesc = descriptor
        encoder.beginStructure(serialDesc).run {
            encodeSerializableElement(serialDesc, 0, buttonSerializer.value, value.button)
            encodeStringElement(serialDesc, 1, value.code)
            // Closes the structure only after both elements are written.
            endStructure(serialDesc)
        }
    }

    /**
     * The ConfigEntry serializer is looked up lazily on first use and then reused.
     */
    private val buttonSerializer: Lazy<KSerializer<ConfigEntry>> =
        lazy(LazyThreadSafetyMode.PUBLICATION) { ConfigEntry.serializer() }

}
