/*
 * Immutable record of counts and durations for one category and action over the span from
 * bucket_start to bucket_end, with t1 to t3 count and duration pairs, optional params and
 * uploaded.
 */
package app.dispatch4

data class AggregatedMetrics(
    val id: Long,
    val category: String,
    val action: String,
    val bucket_start: Long,
    val bucket_duration_ms: Long,
    val bucket_end: Long,
    val count: Long,
    val total_duration_ms: Long,
    val t1_count: Long,
    val t1_duration: Long,
    val t2_count: Long,
    val t2_duration: Long,
    val t3_count: Long,
    val t3_duration: Long,
    val start_timestamp: Long,
    val last_timestamp: Long,
    val params: String?,
    val uploaded: Long
)
