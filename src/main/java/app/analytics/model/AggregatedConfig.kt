/*
 * Holds analytics aggregation settings, each with a default: three tier lengths in milliseconds, a
 * string-keyed map of longs, bucket length, upload interval and upload batch size.
 * AggregatedConfigSerializer reads and writes it, pulling collection serializers from the
 * companion table by element index, so table order must match constructor order.
 */
package app.analytics.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = AggregatedConfigSerializer::class)
data class AggregatedConfig constructor(val tiersMs: List<Long> = listOf(15000L, 60000L, 300000L),
    val tiersMap: Map<String, Long> = emptyMap(),
    val bucketDurationMs: Long = 900000,
    val uploadIntervalMs: Long = 3600000,
    val uploadBatchSize: Int = 20) {
    companion object {
        // Serializers for the collection properties, built on first use; scalar slots stay null
        val tierSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Long.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { MapSerializer(String.serializer(), Long.serializer()) },
            null,
            null,
            null)
    }
}
