/*
 * Converts ModuleVersion to and from kotlinx.serialization formats by hand, mapping element 0 to
 * module, 1 to version and 2 to flag, all plain strings. Decoding sets one seenMask bit per
 * element read and hands the mask to ModuleVersion's mask constructor, which replaces any unread
 * field with an empty string. Encoding skips fields that are empty strings unless the format asks
 * for defaults.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.version

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object ModuleVersionSerializer : GeneratedSerializer<ModuleVersion> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.calrelix.sdk.restful.app.analytics.ModuleVersion") {
            val children = childSerializers()
            // Every element is optional here, so module and version may be absent from input even
            // though the primary constructor gives them no default.
            element("module", children[0].descriptor, isOptional = true)
            element("version", children[1].descriptor, isOptional = true)
            element("flag", children[2].descriptor, isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer: KSerializer<*> = String.serializer()
        return arrayOf(
            stringSerializer,
            stringSerializer,
            stringSerializer,
        )
    }

    override fun deserialize(decoder: Decoder): ModuleVersion {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var seenMask: Int
        var module: String
        var version: String
        var flag: String
        // Sequential decoding reads all three strings in order, so the mask is 7.
        if (composite.decodeSequentially()) {
            module = composite.decodeStringElement(descriptor, 0)
            version = composite.decodeStringElement(descriptor, 1)
            flag = composite.decodeStringElement(descriptor, 2)
            seenMask = 7
        } else {
            // Placeholders only. The mask constructor discards any value whose bit stays clear.
            module = ""
            version = ""
            flag = ""
            var reading = true
            seenMask = 0
            while (reading) {
                val index = composite.decodeElementIndex(descriptor)
                if (index != -1) {
                    if (index == 0) {
                        module = composite.decodeStringElement(descriptor, 0)
                        seenMask = seenMask or 1
                    } else if (index == 1) {
                        version = composite.decodeStringElement(descriptor, 1)
                        seenMask = seenMask or 2
                    } else {
                        if (index != 2) {
                            // Indexes outside 0–2, apart from the -1 end marker, stop decoding
                            // with an exception.
                            throw SerializationException("An unknown field for index $index")
                        }
                        flag = composite.decodeStringElement(descriptor, 2)
                        seenMask = seenMask or 4
                    }
                } else {
                    reading = false
                }
            }
        }
        composite.endStructure(descriptor)
        // The mask constructor takes module first and the mask second, and the arguments here
        // follow that order. Example: input with only version sets mask 2, so module and flag
        // become empty strings.
        return ModuleVersion(module, seenMask, version, flag)
    }

    override fun serialize(encoder: Encoder, value: ModuleVersion) {
        val flag = value.flag
        val version = value.version
        val module = value.module
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        // An empty module is left out of the output unless defaults are encoded, and it decodes
        // back to an empty string.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || module != "") {
            composite.encodeStringElement(descriptor, 0, module)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || version != "") {
            composite.encodeStringElement(descriptor, 1, version)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || flag != "") {
            composite.encodeStringElement(descriptor, 2, flag)
        }
        composite.endStructure(descriptor)
    }
}
