/*
 * Acts as a one-argument function whose branch is chosen by BufferBorrows, with RatedPushes as the
 * Long value that every branch uses. Each branch first casts obj to the type it expects, so an
 * object of another type throws ClassCastException. Most branches pass RatedPushes to a call on
 * obj and return Unit. Branch 5 returns null, branches 1 and 6 return the callee's result, branch
 * 7 reads query rows into a list of WorkSpec, and branch 8 returns a Boolean.
 */
package app.dispatch4

import app.core3.TimestampSelector
import app.enums.CounterMap
import h6.Constraints
import io.ktor.network.tls.cipher.GCMCipher
import p6.WorkSpec
import app.ui.height.TrailPoint

/**
 * Because it is an (Any?) -> Any?, an instance can be passed wherever a plain one-argument
 * function is expected, and both constructor values stay fixed for its life.
 */
class DatabaseTask(
    @JvmField val RatedPushes: Long,
    @JvmField val BufferBorrows: Int
) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        when (BufferBorrows) {
            // Branches 0, 3 and 4 make the same call, so a change to one must be repeated in the
            // others wherever those codes should behave alike.
            0 -> {
                (obj as v6.h_2).c(0, RatedPushes)
                return Unit
            }

            1 -> {
                val scope = obj as r1.c_2
                // Reads the upper 32 bits of scope.n.d() as the raw bits of a Float and halves the
                // result, ignoring the lower 32 bits. If those bits encode 10.0f, radius is 5.0f.
                val radius = Float.fromBits((scope.n.d() shr 32).toInt()) / 2.0f
                val handle = jk.g_2.A(scope, radius)
                val filter = u1.j_2(RatedPushes, 5)
                return scope.b(c0.w0_2(radius, handle, filter, 1))
            }

            2 -> {
                (obj as v2.z_2).b(s0.a0_2.c, s0.z_2(h0.k0_2.Cursor, RatedPushes, s0.y_2.Middle, true))
                return Unit
            }

            3 -> {
                (obj as v6.h_2).c(0, RatedPushes)
                return Unit
            }

            4 -> {
                (obj as v6.h_2).c(0, RatedPushes)
                return Unit
            }

            5 -> {
                (obj as CounterMap).put(TimestampSelector.key, RatedPushes)
                return null
            }

            6 -> return GCMCipher.a(RatedPushes, obj as wi.m_2)

            7 -> {
                val connection = obj as z5.b_2
                // Rows come back newest first by last_enqueue_time and are limited to three state
                // codes, and the single ? placeholder is the only part of the query that varies.
                val statement = connection.G0("SELECT * FROM workspec WHERE last_enqueue_time >= ? AND state IN (2, 3, 5) ORDER BY last_enqueue_time DESC")
                // The finally block closes the statement on every path, including when a column
                // lookup or a row conversion throws.
                try {
                    // RatedPushes is handed to the statement together with 1 before the first row
                    // is read.
                    statement.c(RatedPushes, 1)
                    // Each column is looked up by name once, before the loop, and the results are
                    // reused for every row, so a renamed column needs its string changed here.
                    val idColumn = wh.a_2.r(statement, "id")
                    val stateColumn = wh.a_2.r(statement, "state")
                    val workerClassNameColumn = wh.a_2.r(statement, "worker_class_name")
                    val inputMergerClassNameColumn = wh.a_2.r(statement, "input_merger_class_name")
                    val inputColumn = wh.a_2.r(statement, "input")
                    val outputColumn = wh.a_2.r(statement, "output")
                    val initialDelayColumn = wh.a_2.r(statement, "initial_delay")
                    val intervalDurationColumn = wh.a_2.r(statement, "interval_duration")
                    val flexDurationColumn = wh.a_2.r(statement, "flex_duration")
                    val runAttemptCountColumn = wh.a_2.r(statement, "run_attempt_count")
                    val backoffPolicyColumn = wh.a_2.r(statement, "backoff_policy")
                    val backoffDelayDurationColumn = wh.a_2.r(statement, "backoff_delay_duration")
                    val lastEnqueueTimeColumn = wh.a_2.r(statement, "last_enqueue_time")
                    val minimumRetentionDurationColumn = wh.a_2.r(statement, "minimum_retention_duration")
                    val scheduleRequestedAtColumn = wh.a_2.r(statement, "schedule_requested_at")
                    val runInForegroundColumn = wh.a_2.r(statement, "run_in_foreground")
                    val outOfQuotaPolicyColumn = wh.a_2.r(statement, "out_of_quota_policy")
                    val periodCountColumn = wh.a_2.r(statement, "period_count")
                    val generationColumn = wh.a_2.r(statement, "generation")
                    val nextScheduleTimeOverrideColumn = wh.a_2.r(statement, "next_schedule_time_override")
                    val nextScheduleTimeOverrideGenerationColumn = wh.a_2.r(statement, "next_schedule_time_override_generation")
                    val stopReasonColumn = wh.a_2.r(statement, "stop_reason")
                    val traceTagColumn = wh.a_2.r(statement, "trace_tag")
                    val backoffOnSystemInterruptionsColumn = wh.a_2.r(statement, "backoff_on_system_interruptions")
                    val requiredNetworkTypeColumn = wh.a_2.r(statement, "required_network_type")
                    val requiredNetworkRequestColumn = wh.a_2.r(statement, "required_network_request")
                    val requiresChargingColumn = wh.a_2.r(statement, "requires_charging")
                    val requiresDeviceIdleColumn = wh.a_2.r(statement, "requires_device_idle")
                    val requiresBatteryNotLowColumn = wh.a_2.r(statement, "requires_battery_not_low")
                    val requiresStorageNotLowColumn = wh.a_2.r(statement, "requires_storage_not_low")
                    val triggerContentUpdateDelayColumn = wh.a_2.r(statement, "trigger_content_update_delay")
                    val triggerMaxContentDelayColumn = wh.a_2.r(statement, "trigger_max_content_delay")
                    val contentUriTriggersColumn = wh.a_2.r(statement, "content_uri_triggers")
                    val list = ArrayList<WorkSpec>()
                    // The loop runs while statement.A0() is true, so a query with no matching rows
                    // returns an empty list.
                    while (statement.A0()) {
                        val id = statement.c0(idColumn)
                        // Coded integer columns are read as Long and narrowed with toInt before
                        // being passed to wb.b_2.
                        val state = wb.b_2.C(statement.getLong(stateColumn).toInt())
                        val workerClassName = statement.c0(workerClassNameColumn)
                        val inputMergerClassName = statement.c0(inputMergerClassNameColumn)
                        val input = ib.g_2.v(statement.getBlob(inputColumn))
                        val output = ib.g_2.v(statement.getBlob(outputColumn))
                        val initialDelay = statement.getLong(initialDelayColumn)
                        val intervalDuration = statement.getLong(intervalDurationColumn)
                        val flexDuration = statement.getLong(flexDurationColumn)
                        val runAttemptCount = statement.getLong(runAttemptCountColumn).toInt()
                        val backoffPolicy = wb.b_2.z(statement.getLong(backoffPolicyColumn).toInt())
                        val backoffDelayDuration = statement.getLong(backoffDelayDurationColumn)
                        val lastEnqueueTime = statement.getLong(lastEnqueueTimeColumn)
                        val minimumRetentionDuration = statement.getLong(minimumRetentionDurationColumn)
                        val scheduleRequestedAt = statement.getLong(scheduleRequestedAtColumn)
                        // Boolean columns are stored as integers, so any non-zero value reads as
                        // true and 0 reads as false.
                        val runInForeground = statement.getLong(runInForegroundColumn).toInt() != 0
                        val outOfQuotaPolicy = wb.b_2.B(statement.getLong(outOfQuotaPolicyColumn).toInt())
                        val periodCount = statement.getLong(periodCountColumn).toInt()
                        val generation = statement.getLong(generationColumn).toInt()
                        val nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideColumn)
                        val nextScheduleTimeOverrideGeneration = statement.getLong(nextScheduleTimeOverrideGenerationColumn).toInt()
                        val stopReason = statement.getLong(stopReasonColumn).toInt()
                        // Only trace_tag and backoff_on_system_interruptions are checked with
                        // isNull and can become null, and every other column is read without a
                        // null check.
                        val traceTag = if (statement.isNull(traceTagColumn)) null else statement.c0(traceTagColumn)
                        // This value has three states: null for a NULL column, otherwise true for
                        // non-zero and false for 0.
                        val backoffOnSystemInterruptions = if (statement.isNull(backoffOnSystemInterruptionsColumn)) {
                            null
                        } else {
                            statement.getLong(backoffOnSystemInterruptionsColumn).toInt() != 0
                        }
                        val requiredNetworkType = wb.b_2.A(statement.getLong(requiredNetworkTypeColumn).toInt())
                        val requiredNetworkRequest = wb.b_2.T(statement.getBlob(requiredNetworkRequestColumn))
                        val requiresCharging = statement.getLong(requiresChargingColumn).toInt() != 0
                        val requiresDeviceIdle = statement.getLong(requiresDeviceIdleColumn).toInt() != 0
                        val requiresBatteryNotLow = statement.getLong(requiresBatteryNotLowColumn).toInt() != 0
                        val requiresStorageNotLow = statement.getLong(requiresStorageNotLowColumn).toInt() != 0
                        val triggerContentUpdateDelay = statement.getLong(triggerContentUpdateDelayColumn)
                        val triggerMaxContentDelay = statement.getLong(triggerMaxContentDelayColumn)
                        val contentUriTriggers = wb.b_2.h(statement.getBlob(contentUriTriggersColumn))
                        // The nine constraint columns are grouped into one Constraints value,
                        // which is then passed to WorkSpec.
                        val constraints = Constraints(
                            requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle,
                            requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay,
                            triggerMaxContentDelay, contentUriTriggers
                        )
                        // The arguments are positional and many neighbours share Long or Int
                        // types, so a change in order still compiles but puts values in the wrong
                        // fields.
                        list.add(
                            WorkSpec(
                                id, state, workerClassName, inputMergerClassName, input, output, initialDelay,
                                intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy,
                                backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt,
                                runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride,
                                nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions
                            )
                        )
                    }
                    return list
                } finally {
                    statement.close()
                }
            }

            8 -> {
                val trailPoint = obj as TrailPoint
                // Returns true only when RatedPushes exceeds the timestamp by more than 3000. With
                // RatedPushes at 10000, a timestamp of 6500 gives a difference of 3500 and true,
                // while 7000 gives exactly 3000 and false.
                return RatedPushes - trailPoint.timestamp > 3000L
            }

            else -> {
                val pending = obj as z0.d_2
                val block = pending.b
                if (block != null) {
                    val continuation = pending.a
                    if (continuation != null) {
                        // runCatching turns an exception from block into a failed Result that is
                        // delivered through resumeWith, so the exception does not escape invoke.
                        // If either field is null, nothing runs and Unit is returned.
                        continuation.resumeWith(runCatching { block.invoke(RatedPushes) })
                    }
                }
                return Unit
            }
        }
    }
}
