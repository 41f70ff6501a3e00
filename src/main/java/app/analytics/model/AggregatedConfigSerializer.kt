/*
 * Implements GeneratedSerializer for AggregatedConfig with a five-element descriptor whose indexes
 * 0 to 4 follow constructor order. The file-level suppressions let it use the internal
 * PluginGeneratedSerialDescriptor. Encoding skips any property that still equals its default
 * unless the format asks for defaults. Decoding records in a bitmask which elements appeared and
 * fills the rest with the same defaults. Those defaults are repeated here as literals, so they
 * must be kept equal to the constructor defaults by hand, or a value could be dropped on write and
 * come back different.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.analytics.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object AggregatedConfigSerializer : GeneratedSerializer<AggregatedConfig> {
    /**
     * The order of addElement calls fixes the indexes used in serialize and deserialize, and the
     * true flag marks each element optional, so input may leave any of them out.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calrelix.sdk.restful.analytics.model.AggregatedConfig", this, 5).apply {
            addElement("tiersMs", true)
            addElement("tiersMap", true)
            addElement("bucketDurationMs", true)
            addElement("uploadIntervalMs", true)
            addElement("uploadBatchSize", true)
        }

    /**
     * Returned in descriptor index order. Reading .value forces the two lazy collection
     * serializers, and the !! relies on slots 0 and 1 of the table being non-null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        AggregatedConfig.tierSerializers[0]!!.value,
        AggregatedConfig.tierSerializers[1]!!.value,
        Long.serializer(),
        Long.serializer(),
        Int.serializer())

    override fun serialize(encoder: Encoder, value: AggregatedConfig) {
        val descriptor = this.descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        val childSerializers: Array<Lazy<KSerializer<*>>?> = AggregatedConfig.tierSerializers
        // Properties equal to their defaults are skipped unless the format asks for defaults
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.tiersMs != listOf(15000L, 60000L, 300000L)) {
            // The unchecked cast holds because slot 0 of the table builds a List<Long> serializer;
            // slot 1 is likewise a Map<String, Long> serializer.
            compositeEncoder.encodeSerializableElement(descriptor, 0, (childSerializers[0]!!.value as KSerializer<List<Long>>), value.tiersMs)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.tiersMap != emptyMap<String, Long>()) {
            compositeEncoder.encodeSerializableElement(descriptor, 1, (childSerializers[1]!!.value as KSerializer<Map<String, Long>>), value.tiersMap)
        }
        // For example, a bucketDurationMs of 900000 with a format that omits defaults writes
        // nothing for index 2, and deserialize later restores 900000 from its own literal.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.bucketDurationMs != 900000L) {
            compositeEncoder.encodeLongElement(descriptor, 2, value.bucketDurationMs)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.uploadIntervalMs != 3600000L) {
            compositeEncoder.encodeLongElement(descriptor, 3, value.uploadIntervalMs)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.uploadBatchSize != 20) {
            compositeEncoder.encodeIntElement(descriptor, 4, value.uploadBatchSize)
        }
        compositeEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): AggregatedConfig {
        val descriptor = this.descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        val childSerializers: Array<Lazy<KSerializer<*>>?> = AggregatedConfig.tierSerializers
        // Bit n is set once the element with index n has been read
        var seen: Int = 0
        var tiersMs: List<Long>? = null
        var map: Map<String, Long>? = null
        var bucketDurationMs: Long = 0
        var uploadIntervalMs: Long = 0
        var uploadBatchSize: Int = 0
        // When the format supports sequential decoding, all five elements are read in index order
        // with no index loop, so every element counts as present.
        if (compositeDecoder.decodeSequentially()) {
            tiersMs = compositeDecoder.decodeSerializableElement(descriptor, 0, (childSerializers[0]!!.value as KSerializer<List<Long>>), null)
            map = compositeDecoder.decodeSerializableElement(descriptor, 1, (childSerializers[1]!!.value as KSerializer<Map<String, Long>>), null)
            bucketDurationMs = compositeDecoder.decodeLongElement(descriptor, 2)
            uploadIntervalMs = compositeDecoder.decodeLongElement(descriptor, 3)
            uploadBatchSize = compositeDecoder.decodeIntElement(descriptor, 4)
            // 31 is binary 11111, setting bits 0 through 4 for the five elements.
            seen = 31
        } else {
            var decoding: Boolean = true
            while (decoding) {
                // -1 is CompositeDecoder.DECODE_DONE, which marks the end of the structure and
                // ends the loop.
                val decodeElementIndex: Int = compositeDecoder.decodeElementIndex(descriptor)
                if (decodeElementIndex == -1) {
                    decoding = false
                } else if (decodeElementIndex == 0) {
                    // The value read so far is passed as the previous value, so a repeated key
                    // goes through the list serializer with the earlier result.
                    tiersMs = compositeDecoder.decodeSerializableElement(descriptor, 0, (childSerializers[0]!!.value as KSerializer<List<Long>>), tiersMs)
                    seen = seen or 1
                } else if (decodeElementIndex == 1) {
                    map = compositeDecoder.decodeSerializableElement(descriptor, 1, (childSerializers[1]!!.value as KSerializer<Map<String, Long>>), map)
                    seen = seen or 2
                } else if (decodeElementIndex == 2) {
                    bucketDurationMs = compositeDecoder.decodeLongElement(descriptor, 2)
                    seen = seen or 4
                } else if (decodeElementIndex == 3) {
                    uploadIntervalMs = compositeDecoder.decodeLongElement(descriptor, 3)
                    seen = seen or 8
                } else if (decodeElementIndex == 4) {
                    uploadBatchSize = compositeDecoder.decodeIntElement(descriptor, 4)
                    seen = seen or 16
                } else {
                    // Any index outside 0 to 4 raises an error instead of being skipped.
                    throw UnknownFieldException(decodeElementIndex)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Each element whose bit is clear takes its default. For example, input holding only
        // uploadBatchSize leaves seen at 16, so the other four properties become the three tier
        // lengths, an empty map, 900000 and 3600000. The !! holds because bits 1 and 2 are set
        // only right after tiersMs and map are assigned.
        return AggregatedConfig(
            if ((seen and 1) == 0) listOf(15000L, 60000L, 300000L) else tiersMs!!,
            if ((seen and 2) == 0) emptyMap() else map!!,
            if ((seen and 4) == 0) 900000L else bucketDurationMs,
            if ((seen and 8) == 0) 3600000L else uploadIntervalMs,
            if ((seen and 16) == 0) 20 else uploadBatchSize)
    }
}
