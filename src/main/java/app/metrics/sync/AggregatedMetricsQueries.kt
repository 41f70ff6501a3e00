package app.metrics.sync

import app.db2.Database
import app.dispatch4.AggregatedMetrics
import app.db2.g_2
import app.value.Value
import app.value.c_2
import app.value.e

// The columns of the AggregatedMetrics rows under the names that the sender reads them by.
val AggregatedMetrics.bucketStart get() = bucket_start
val AggregatedMetrics.bucketDurationSec get() = bucket_duration_ms
val AggregatedMetrics.totalDurationMs get() = total_duration_ms
val AggregatedMetrics.t1Count get() = t1_count
val AggregatedMetrics.t1Duration get() = t1_duration
val AggregatedMetrics.t2Count get() = t2_count
val AggregatedMetrics.t2Duration get() = t2_duration
val AggregatedMetrics.t3Count get() = t3_count
val AggregatedMetrics.t3Duration get() = t3_duration
val AggregatedMetrics.startTimestamp get() = start_timestamp
val AggregatedMetrics.endTimestamp get() = last_timestamp
val AggregatedMetrics.isActive get() = uploaded

/** The metrics database's schema: the AggregatedMetrics table (as its row class gives it), one row per category, action and bucket. */
object AggregatedMetricsSchema : e {
    override fun a(db: g_2): c_2 {
        db.g(null, """
            CREATE TABLE AggregatedMetrics (
                id INTEGER PRIMARY KEY AUTOINCREMENT,
                category TEXT NOT NULL,
                action TEXT NOT NULL,
                bucket_start INTEGER NOT NULL,
                bucket_duration_ms INTEGER NOT NULL,
                bucket_end INTEGER NOT NULL,
                count INTEGER NOT NULL DEFAULT 0,
                total_duration_ms INTEGER NOT NULL DEFAULT 0,
                t1_count INTEGER NOT NULL DEFAULT 0,
                t1_duration INTEGER NOT NULL DEFAULT 0,
                t2_count INTEGER NOT NULL DEFAULT 0,
                t2_duration INTEGER NOT NULL DEFAULT 0,
                t3_count INTEGER NOT NULL DEFAULT 0,
                t3_duration INTEGER NOT NULL DEFAULT 0,
                start_timestamp INTEGER NOT NULL,
                last_timestamp INTEGER NOT NULL,
                params TEXT,
                uploaded INTEGER NOT NULL DEFAULT 0,
                UNIQUE (category, action, bucket_start)
            )
        """.trimIndent(), null)
        return c_2(Unit)
    }

    override fun b(db: g_2, callbacks: Array<out u6.a_2>): c_2 = c_2(Unit)
}

/** The statements on the AggregatedMetrics table (SQLDelight's generated queries). */
class AggregatedMetricsQueries(private val driver: Database) {
    /** A query's rows, read when asked. */
    class Rows(private val read: () -> List<AggregatedMetrics>) {
        fun executeAsList() = read()
    }

    /** The rows of the buckets that started before [bucketStart] (read as AppLambda's mapper reads a row). */
    fun selectBefore(bucketStart: Long) = Rows {
        driver.queryWithArgs(null, "SELECT * FROM AggregatedMetrics WHERE bucket_start < ? ORDER BY id", { cursor ->
            val rows = ArrayList<AggregatedMetrics>()
            while (cursor.next()) {
                fun long(index: Int) = cursor.readLong(index)!!
                rows += AggregatedMetrics(long(0), cursor.readString(1)!!, cursor.readString(2)!!, long(3), long(4), long(5), long(6),
                    long(7), long(8), long(9), long(10), long(11), long(12), long(13), long(14), long(15), cursor.readString(16), long(17))
            }
            Value(rows)
        }, 1) { it.bindLong(0, bucketStart) }.value
    }

    /**
     * Counts an event of [category] and [action] that lasted [durationMs] at [time] in the bucket of [durationOfBucket]
     * ms that starts at [bucketStart], in the duration tier [tier] (1 to 3).
     */
    fun record(category: String, action: String, bucketStart: Long, durationOfBucket: Long, durationMs: Long, tier: Int, time: Long) {
        val t = "t$tier"
        driver.execute(null, "INSERT INTO AggregatedMetrics(category, action, bucket_start, bucket_duration_ms, bucket_end, count, " +
            "total_duration_ms, ${t}_count, ${t}_duration, start_timestamp, last_timestamp) VALUES (?, ?, ?, ?, ?, 1, ?, 1, ?, ?, ?) " +
            "ON CONFLICT(category, action, bucket_start) DO UPDATE SET count = count + 1, " +
            "total_duration_ms = total_duration_ms + excluded.total_duration_ms, ${t}_count = ${t}_count + 1, " +
            "${t}_duration = ${t}_duration + excluded.${t}_duration, last_timestamp = excluded.last_timestamp") {
            it.bindString(0, category)
            it.bindString(1, action)
            it.bindLong(2, bucketStart)
            it.bindLong(3, durationOfBucket)
            it.bindLong(4, bucketStart + durationOfBucket)
            it.bindLong(5, durationMs)
            it.bindLong(6, durationMs)
            it.bindLong(7, time)
            it.bindLong(8, time)
        }
    }

    fun deleteById(id: Long) {
        driver.execute(null, "DELETE FROM AggregatedMetrics WHERE id = ?") { it.bindLong(0, id) }
    }
}

val Database.aggregatedMetricsQueries get() = AggregatedMetricsQueries(this)
