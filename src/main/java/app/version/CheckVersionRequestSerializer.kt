/*
 * Converts CheckVersionRequest to and from any kotlinx.serialization format by hand, using element
 * indexes 0 for rid, 1 for meta and 2 for modules. The descriptor, deserialize and serialize must
 * all agree on those indexes. Decoding records each element read as a bit in seenMask and passes
 * the mask to the request's mask constructor, which fills absent fields with an empty string, an
 * empty map or an empty list. Encoding writes a field only when it differs from that default or
 * when the format asks for defaults.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.version

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object CheckVersionRequestSerializer : GeneratedSerializer<CheckVersionRequest> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.calrelix.sdk.restful.app.analytics.CheckVersionRequest") {
            // childSerializers runs while the descriptor is built, so each element descriptor
            // comes from the same serializer that later decodes and encodes that index.
            val children = childSerializers()
            element("rid", children[0].descriptor, isOptional = true)
            element("meta", children[1].descriptor, isOptional = true)
            element("modules", children[2].descriptor, isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = CheckVersionRequest.serializers
        return arrayOf(
            String.serializer(),
            (serializers[1]!!.value as KSerializer<Map<String, String>>).nullable,
            serializers[2]!!.value,
        )
    }

    override fun deserialize(decoder: Decoder): CheckVersionRequest {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var seenMask: Int
        var rid = ""
        val serializers = CheckVersionRequest.serializers
        var meta: Map<String, String>? = emptyMap()
        var modules = emptyList<ModuleVersion>()
        // A format that decodes sequentially supplies every element in index order, so all three
        // are read and the mask is 7 (bits 1, 2 and 4).
        if (composite.decodeSequentially()) {
            rid = composite.decodeStringElement(descriptor, 0)
            meta = composite.decodeNullableSerializableElement(descriptor, 1, serializers[1]!!.value, null) as Map<String, String>?
            modules = composite.decodeSerializableElement(descriptor, 2, serializers[2]!!.value, null) as List<ModuleVersion>
            seenMask = 7
        } else {
            var reading = true
            seenMask = 0
            while (reading) {
                val index = composite.decodeElementIndex(descriptor)
                if (index != -1) {
                    if (index == 0) {
                        rid = composite.decodeStringElement(descriptor, 0)
                        seenMask = seenMask or 1
                    } else if (index == 1) {
                        // The map read so far is passed as the previous value, letting the
                        // collection serializer merge a repeated meta element into it.
                        meta = composite.decodeNullableSerializableElement(descriptor, 1, serializers[1]!!.value, meta) as Map<String, String>?
                        seenMask = seenMask or 2
                    } else {
                        // Any index besides 0–2 and the end marker -1 means the input and the
                        // descriptor disagree, so decoding fails.
                        if (index != 2) {
                            throw SerializationException("An unknown field for index $index")
                        }
                        modules = composite.decodeSerializableElement(descriptor, 2, serializers[2]!!.value, modules) as List<ModuleVersion>
                        seenMask = seenMask or 4
                    }
                } else {
                    reading = false
                }
            }
        }
        composite.endStructure(descriptor)
        // Example: input holding only rid gives mask 1, so meta becomes an empty map and modules
        // an empty list. An explicit null meta sets bit 2, so it stays null.
        return CheckVersionRequest(seenMask, rid, meta, modules)
    }

    override fun serialize(encoder: Encoder, value: CheckVersionRequest) {
        val modules = value.modules
        val meta = value.meta
        val rid = value.rid
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        val serializers = CheckVersionRequest.serializers
        if (composite.shouldEncodeElementDefault(descriptor, 0) || rid != "") {
            composite.encodeStringElement(descriptor, 0, rid)
        }
        // A null meta differs from the empty-map default, so it is written as null. An empty map
        // is skipped unless the format encodes defaults.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || meta != emptyMap<String, String>()) {
            composite.encodeNullableSerializableElement(descriptor, 1, serializers[1]!!.value as KSerializer<Map<String, String>>, meta)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || modules != emptyList<ModuleVersion>()) {
            composite.encodeSerializableElement(descriptor, 2, serializers[2]!!.value as KSerializer<List<ModuleVersion>>, modules)
        }
        composite.endStructure(descriptor)
    }
}
