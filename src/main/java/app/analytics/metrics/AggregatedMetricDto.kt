package app.analytics.metrics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Metric data in aggregated format.
 */
@Serializable
@SerialName("com.calrelix.sdk.restful.app.analytics.internal.AggregatedMetricDto")
data class AggregatedMetricDto(
    val category: String,
    val action: String,
    val bucketStart: Long,
    val bucketDurationMs: Long,     // Bucket duration in ms
    val count: Int,
    val totalDurationMs: Long,
    val t1Count: Int,
    val t1Duration: Long,
    val t2Count: Int,
    val t2Duration: Long,
    val t3Count: Int,
    val t3Duration: Long,
    val startTimestamp: Long,
    val lastTimestamp: Long,
    val params: Map<String, String>
)
