/*
 * Immutable record for one metric within one time bucket. It holds the identifier, category,
 * action, bucket start and length, total count and duration, three numbered count and duration
 * pairs, start and end timestamps, an active flag and a parameter list.
 */
package app.analytics.model

import app.analytics2.Action
import app.analytics2.AiState
import app.attributes.AttributeDef

data class AggregatedMetric
constructor(val metricId: Long,
    val category: AiState,
    val action: Action,
    val bucketStart: Long,
    val bucketDurationMs: Long,
    val count: Int,
    val totalDurationMs: Long,
    val t1Count: Int,
    val t1Duration: Long,
    val t2Count: Int,
    val t2Duration: Long,
    val t3Count: Int,
    val t3Duration: Long,
    val startTimestamp: Long,
    val endTimestamp: Long,
    val isActive: Boolean,
    val params: List<AttributeDef>)
