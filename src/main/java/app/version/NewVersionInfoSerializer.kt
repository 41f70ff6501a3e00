/*
 * Converts NewVersionInfo to and from kotlinx.serialization formats by hand, over nine elements
 * indexed in the order the class declares its properties. Decoding tracks each element read as one
 * bit of seenMask, from 1 for index 0 up to 256 for index 8. The info's mask constructor then
 * replaces unread fields with defaults: "1.0.0" for version, 0 for size, an empty list for
 * strategy and empty strings otherwise. Encoding writes only fields that differ from those same
 * defaults unless the format requests defaults, so both sides must keep matching default values.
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
@Suppress("UNCHECKED_CAST")
object NewVersionInfoSerializer : GeneratedSerializer<NewVersionInfo> {
    /**
     * Element order fixes the indexes used by deserialize and serialize. All nine elements are
     * optional, so any of them may be missing from input.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.calrelix.sdk.restful.app.analytics.NewVersionInfo") {
            val children = childSerializers()
            element("tid", children[0].descriptor, isOptional = true)
            element("version", children[1].descriptor, isOptional = true)
            element("module", children[2].descriptor, isOptional = true)
            element("filename", children[3].descriptor, isOptional = true)
            element("url", children[4].descriptor, isOptional = true)
            element("size", children[5].descriptor, isOptional = true)
            element("checksum", children[6].descriptor, isOptional = true)
            element("description", children[7].descriptor, isOptional = true)
            element("strategy", children[8].descriptor, isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = NewVersionInfo.serializers
        // One String serializer instance serves the seven string elements. Only index 5 (Int) and
        // index 8 (the list from the companion array) differ, and the positions here must match
        // the element indexes.
        val stringSerializer: KSerializer<*> = String.serializer()
        return arrayOf(
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            Int.serializer(),
            stringSerializer,
            stringSerializer,
            serializers[8]!!.value,
        )
    }

    override fun deserialize(decoder: Decoder): NewVersionInfo {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var seenMask: Int
        var tid = ""
        var strategy = emptyList<String>()
        val serializers = NewVersionInfo.serializers
        // version starts empty rather than at "1.0.0". That has no effect on the result, because
        // the mask constructor substitutes "1.0.0" whenever bit 2 is unset.
        var version = ""
        var module = ""
        var filename = ""
        var url = ""
        var size = 0
        var checksum = ""
        var description = ""
        if (composite.decodeSequentially()) {
            tid = composite.decodeStringElement(descriptor, 0)
            version = composite.decodeStringElement(descriptor, 1)
            module = composite.decodeStringElement(descriptor, 2)
            filename = composite.decodeStringElement(descriptor, 3)
            url = composite.decodeStringElement(descriptor, 4)
            size = composite.decodeIntElement(descriptor, 5)
            checksum = composite.decodeStringElement(descriptor, 6)
            description = composite.decodeStringElement(descriptor, 7)
            strategy = composite.decodeSerializableElement(descriptor, 8, serializers[8]!!.value, null) as List<String>
            // 511 is 0x1FF, all nine bits set, because sequential decoding reads every element in
            // order.
            seenMask = 511
        } else {
            var reading = true
            seenMask = 0
            while (reading) {
                val index = composite.decodeElementIndex(descriptor)
                // Each index i sets bit 1 shl i. -1 ends the loop and any other value throws.
                when (index) {
                    -1 -> reading = false
                    0 -> {
                        tid = composite.decodeStringElement(descriptor, 0)
                        seenMask = seenMask or 1}
                    1 -> {
                        version = composite.decodeStringElement(descriptor, 1)
                        seenMask = seenMask or 2}
                    2 -> {
                        module = composite.decodeStringElement(descriptor, 2)
                        seenMask = seenMask or 4}
                    3 -> {
                        filename = composite.decodeStringElement(descriptor, 3)
                        seenMask = seenMask or 8}
                    4 -> {
                        url = composite.decodeStringElement(descriptor, 4)
                        seenMask = seenMask or 16}
                    5 -> {
                        size = composite.decodeIntElement(descriptor, 5)
                        seenMask = seenMask or 32}
                    6 -> {
                        checksum = composite.decodeStringElement(descriptor, 6)
                        seenMask = seenMask or 64}
                    7 -> {
                        description = composite.decodeStringElement(descriptor, 7)
                        seenMask = seenMask or 128}
                    8 -> {
                        // Passing the current list as the previous value lets the list serializer
                        // merge a repeated strategy element into it.
                        strategy = composite.decodeSerializableElement(descriptor, 8, serializers[8]!!.value, strategy) as List<String>
                        seenMask = seenMask or 256}
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
        }
        composite.endStructure(descriptor)
        // Example: input with only url and size gives mask 16 or 32 = 48. version then becomes
        // "1.0.0", strategy an empty list and the other strings empty.
        return NewVersionInfo(seenMask, tid, version, module, filename, url, size, checksum, description, strategy)
    }

    override fun serialize(encoder: Encoder, value: NewVersionInfo) {
        val strategy = value.strategy
        val description = value.description
        val checksum = value.checksum
        val size = value.size
        val url = value.url
        val filename = value.filename
        val module = value.module
        val version = value.version
        val tid = value.tid
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        val serializers = NewVersionInfo.serializers
        if (composite.shouldEncodeElementDefault(descriptor, 0)
                || tid != ""
        ) {
            composite.encodeStringElement(descriptor, 0, tid)
        }
        // The default for version is "1.0.0", so a version equal to it is omitted while an empty
        // version is written.
        if (composite.shouldEncodeElementDefault(descriptor, 1)
                || version != "1.0.0"
        ) {
            composite.encodeStringElement(descriptor, 1, version)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2)
                || module != ""
        ) {
            composite.encodeStringElement(descriptor, 2, module)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3)
                || filename != ""
        ) {
            composite.encodeStringElement(descriptor, 3, filename)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4)
                || url != ""
        ) {
            composite.encodeStringElement(descriptor, 4, url)
        }
        // A size of 0 matches the default and is dropped unless defaults are encoded.
        if (composite.shouldEncodeElementDefault(descriptor, 5) || size != 0) {
            composite.encodeIntElement(descriptor, 5, size)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 6) || checksum != "") {
            composite.encodeStringElement(descriptor, 6, checksum)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 7) || description != "") {
            composite.encodeStringElement(descriptor, 7, description)
        }
        // Lists are compared by equality, so any empty list, not only emptyList(), counts as the
        // default and is skipped.
        if (composite.shouldEncodeElementDefault(descriptor, 8) || strategy != emptyList<String>()
        ) {
            composite.encodeSerializableElement(descriptor, 8, serializers[8]!!.value as KSerializer<List<String>>, strategy)
        }
        composite.endStructure(descriptor)
    }
}
