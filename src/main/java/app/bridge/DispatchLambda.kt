/*
 * Implements a single function object, (Any?) -> Any?, whose invoke switches on the integer n
 * fixed at construction, so each instance does one job chosen by that number. Many branches take a
 * connection, run one SQL statement against the workspec, SystemIdInfo or WorkProgress tables,
 * close the statement in finally and return a list, count, flag or Unit. Four of them (10, 11, 14
 * and 17) rebuild WorkSpec objects with the same column-by-column mapping. Other branches
 * configure a Ktor HttpClient with its ContentNegotiation and Logging plugins and JSON settings,
 * format a byte as hex, check speech recognition, turn XML events into text, or feed a date-time
 * builder. Configuration branches create further DispatchLambda instances with other numbers (22
 * uses 19 and 20, 19 uses 21, 26 uses 27 and 28), so those numbers must stay in step with the when
 * branches; n is the only state an instance holds.
 */
package app.bridge

import android.app.Application
import android.content.ActivityNotFoundException
import android.speech.SpeechRecognizer
import androidx.work.Constraints
import androidx.work.impl.model.WorkSpec
import com.google.android.gms.internal.measurement.h5_2
import editor.command.ListenerHolder
import i6.x_2
import ib.g_2
import ie.k_2
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.JsonBuilder
import nl.adaptivity.xmlutil.EventType
import qi.a0_2
import qi.c_2
import qi.e0_2
import qi.g0_2
import qi.m_2
import qi.y_2
import qi.z_2
import readable.ReadableBuilder
import settings.CastCoroutineOwner
import settings.ConfigHolder
import xml.XmlEvent

/** Callback whose behaviour is selected by [n]. */
class DispatchLambda(val n: Int) : (Any?) -> Any? {

    /**
     * An instance made from a CastCoroutineOwner always gets n = 5, so every invoke on it casts
     * its argument to ConfigHolder and then throws k_2.
     */
    constructor(s: CastCoroutineOwner) : this(5)

    /**
     * Branch 17. Runs one SELECT on the connection, turns every returned row into a WorkSpec with
     * its Constraints, and returns the list, which is empty when no row matches. The statement is
     * closed in finally before the list is returned, including when a lookup or a conversion
     * throws, in which case nothing is returned.
     */
    private fun loadScheduledWorkSpecs(arg: Any?): Any? {
        val connection = arg as z5.b_2
        // The filter keeps state 0 rows whose schedule_requested_at is anything but -1. Branch 11
        // asks for the opposite value, -1, and branch 15 writes -1 back into every row whose state
        // is not 2, 3 or 5, so the three branches split and reset the same rows.
        val statement = connection.G0("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at<>-1")
        val list: ArrayList<WorkSpec>
        try {
            // Every wh.a_2.r result is computed once from a column name before the loop, and the
            // same value is then passed to the getters on every pass instead of being looked up
            // per row.
            val idIndex = wh.a_2.r(statement, "id")
            val stateIndex = wh.a_2.r(statement, "state")
            val workerClassIndex = wh.a_2.r(statement, "worker_class_name")
            val inputMergerIndex = wh.a_2.r(statement, "input_merger_class_name")
            val inputIndex = wh.a_2.r(statement, "input")
            val outputIndex = wh.a_2.r(statement, "output")
            val initialDelayIndex = wh.a_2.r(statement, "initial_delay")
            val intervalIndex = wh.a_2.r(statement, "interval_duration")
            val flexIndex = wh.a_2.r(statement, "flex_duration")
            val runAttemptIndex = wh.a_2.r(statement, "run_attempt_count")
            val backoffPolicyIndex = wh.a_2.r(statement, "backoff_policy")
            val backoffDelayIndex = wh.a_2.r(statement, "backoff_delay_duration")
            val lastEnqueueIndex = wh.a_2.r(statement, "last_enqueue_time")
            val minRetentionIndex = wh.a_2.r(statement, "minimum_retention_duration")
            val scheduleRequestedIndex = wh.a_2.r(statement, "schedule_requested_at")
            val foregroundIndex = wh.a_2.r(statement, "run_in_foreground")
            val outOfQuotaIndex = wh.a_2.r(statement, "out_of_quota_policy")
            val periodCountIndex = wh.a_2.r(statement, "period_count")
            val generationIndex = wh.a_2.r(statement, "generation")
            val nextScheduleIndex = wh.a_2.r(statement, "next_schedule_time_override")
            val nextScheduleGenIndex = wh.a_2.r(statement, "next_schedule_time_override_generation")
            val stopReasonIndex = wh.a_2.r(statement, "stop_reason")
            val traceTagIndex = wh.a_2.r(statement, "trace_tag")
            val backoffInterruptIndex = wh.a_2.r(statement, "backoff_on_system_interruptions")
            val networkTypeIndex = wh.a_2.r(statement, "required_network_type")
            val networkRequestIndex = wh.a_2.r(statement, "required_network_request")
            val chargingIndex = wh.a_2.r(statement, "requires_charging")
            val idleIndex = wh.a_2.r(statement, "requires_device_idle")
            val batteryNotLowIndex = wh.a_2.r(statement, "requires_battery_not_low")
            val storageNotLowIndex = wh.a_2.r(statement, "requires_storage_not_low")
            val contentUpdateDelayIndex = wh.a_2.r(statement, "trigger_content_update_delay")
            val maxContentDelayIndex = wh.a_2.r(statement, "trigger_max_content_delay")
            val contentUriTriggersIndex = wh.a_2.r(statement, "content_uri_triggers")
            // The list is created only after all lookups have succeeded; if one of them throws,
            // the finally block still closes the statement and no list escapes.
            list = ArrayList()
            // Each pass while statement.A0() returns true appends exactly one WorkSpec. There is
            // no ORDER BY, so entries come in whatever order the database yields them.
            while (statement.A0()) {
                val id = statement.c0(idIndex)
                // State is stored as a long, narrowed with toInt and then passed to wb.b_2.C;
                // backoff policy, out-of-quota policy and network type take the same path through
                // their own wb.b_2 helpers.
                val state = wb.b_2.C(statement.getLong(stateIndex).toInt())
                val workerClassName = statement.c0(workerClassIndex)
                val inputMergerClassName = statement.c0(inputMergerIndex)
                val inputBlob = statement.getBlob(inputIndex)
                // Input and output blobs both go through g_2.v, so the two columns must hold the
                // same encoding.
                val input = g_2.v(inputBlob)
                val output = g_2.v(statement.getBlob(outputIndex))
                val initialDelay = statement.getLong(initialDelayIndex)
                val intervalDuration = statement.getLong(intervalIndex)
                val flexDuration = statement.getLong(flexIndex)
                val runAttemptCount = statement.getLong(runAttemptIndex).toInt()
                val backoffPolicy = wb.b_2.z(statement.getLong(backoffPolicyIndex).toInt())
                val backoffDelayDuration = statement.getLong(backoffDelayIndex)
                val lastEnqueueTime = statement.getLong(lastEnqueueIndex)
                val minRetentionDuration = statement.getLong(minRetentionIndex)
                val scheduleRequestedAt = statement.getLong(scheduleRequestedIndex)
                // Flags are stored as integers: any non-zero value, for example 1 or 2, gives
                // true, and only 0 gives false.
                val runInForeground = statement.getLong(foregroundIndex).toInt() != 0
                val outOfQuotaPolicy = wb.b_2.B(statement.getLong(outOfQuotaIndex).toInt())
                val periodCount = statement.getLong(periodCountIndex).toInt()
                val generation = statement.getLong(generationIndex).toInt()
                val nextScheduleTimeOverride = statement.getLong(nextScheduleIndex)
                val nextScheduleTimeOverrideGeneration = statement.getLong(nextScheduleGenIndex).toInt()
                val stopReason = statement.getLong(stopReasonIndex).toInt()
                // trace_tag may be NULL; isNull is checked first so a NULL column yields a null
                // tag rather than a text read.
                val traceTagIsNull = statement.isNull(traceTagIndex)
                // Starts as null and is set below only when the column holds a value, so the
                // WorkSpec sees three cases: null, true or false.
                var backoffOnSystemInterruptions: Boolean? = null
                val traceTag = if (traceTagIsNull) null else statement.c0(traceTagIndex)
                val backoffInterrupt: Int?
                if (statement.isNull(backoffInterruptIndex)) {
                    backoffInterrupt = null
                } else {
                    backoffInterrupt = statement.getLong(backoffInterruptIndex).toInt()
                }
                // Worked cases: column NULL gives null, 0 gives false, and 1 (or any other
                // non-zero value) gives true.
                if (backoffInterrupt != null) {
                    backoffOnSystemInterruptions = backoffInterrupt.toInt() != 0
                }
                val networkType = wb.b_2.A(statement.getLong(networkTypeIndex).toInt())
                // The network request is read as a blob and decoded by wb.b_2.T, separately from
                // the integer network type read just above.
                val networkRequest = wb.b_2.T(statement.getBlob(networkRequestIndex))
                val requiresCharging = statement.getLong(chargingIndex).toInt() != 0
                val requiresDeviceIdle = statement.getLong(idleIndex).toInt() != 0
                val requiresBatteryNotLow = statement.getLong(batteryNotLowIndex).toInt() != 0
                val requiresStorageNotLow = statement.getLong(storageNotLowIndex).toInt() != 0
                val contentUpdateDelay = statement.getLong(contentUpdateDelayIndex)
                val maxContentDelay = statement.getLong(maxContentDelayIndex)
                val contentUriTriggers = wb.b_2.h(statement.getBlob(contentUriTriggersIndex))
                // Constraints is filled from nine columns by position, so the argument order here
                // must follow its constructor exactly; swapping two booleans would compile and
                // silently mix the flags.
                val constraints = Constraints(networkRequest, networkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, contentUpdateDelay, maxContentDelay, contentUriTriggers)
                // The 25 arguments are positional and follow the WorkSpec constructor's order.
                // Adding or moving a column means changing this call and the identical calls in
                // branches 10, 11 and 14.
                list.add(WorkSpec(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions))
            }
        } finally {
            // Closing here, not after the return, releases the statement on both the normal and
            // the exceptional path.
            statement.close()
        }
        return list
    }

    /**
     * Branch 21, reached from branch 19 through h5_2.c. Sets the three boolean fields e, d and c
     * on the JsonBuilder it is given and returns Unit, the shape a builder lambda with a receiver
     * expects.
     */
    private fun configureJson(arg: Any?): Any? {
        val json = arg as JsonBuilder
        json.e = true
        json.d = true
        json.c = true
        return Unit
    }

    /**
     * Branch 22. Installs two Ktor plugins, each configured by another instance of this class.
     * Casting DispatchLambda to a receiver function type is unchecked but works at runtime,
     * because T.() -> Unit and (T) -> Unit compile to the same JVM function type. The plugin then
     * passes its config object as the argument, and branches 19 and 20 cast it back.
     */
    @Suppress("UNCHECKED_CAST")
    private fun configureHttpClient(arg: Any?): Any? {
        val config = arg as HttpClientConfig<*>
        // Branch 19 registers the JSON converter; its number must match the when branch that casts
        // to ContentNegotiationConfig.
        config.install(ContentNegotiation, DispatchLambda(19) as ContentNegotiationConfig.() -> Unit)
        // Branch 20 only sets the log level, so every other Logging option keeps its default.
        config.install(Logging, DispatchLambda(20) as LoggingConfig.() -> Unit)
        return Unit
    }

    /**
     * Branch 25. Asks Android whether a speech recognition service is available for the given
     * Application and returns the answer as a Boolean.
     */
    private fun isSpeechRecognitionAvailable(arg: Any?): Any? {
        val application = arg as Application
        // Defaults to false, so the result is false both when no service exists and when the check
        // throws the caught exception.
        var available = false
        try {
            // An ActivityNotFoundException from this call is caught and ignored, which leaves
            // available at false; any other exception propagates to the caller.
            available = SpeechRecognizer.isRecognitionAvailable(application)
        } catch (e: ActivityNotFoundException) {
        }
        return available
    }

    /**
     * Branch 26. Receives an a0_2 builder and, in this order, applies the format held in z_2.a,
     * makes the a8.a_2.f call with the 't' and 'T' callbacks, and applies the format held in
     * g0_2.a. Reordering these steps would change the order in which the parts reach the builder.
     */
    private fun configureDateParser(arg: Any?): Any? {
        val builder = arg as a0_2
        // z_2.a.value is cast to qi.a_2; only when it is also a y_2 is its a field passed to
        // builderImpl.e, otherwise this step adds nothing.
        val format = z_2.a.value as qi.a_2
        // The same builder object is cast to c_2 here and to qi.d_2 below, so the argument must
        // implement a0_2, c_2 and qi.d_2, or the call throws ClassCastException.
        val builderImpl = builder as c_2
        if (format is y_2) {
            builderImpl.e(format.a)
        }
        // Passes a branch-27 instance inside an array and a branch-28 instance on its own; those
        // branches hand 't' and 'T' respectively to a8.a_2.l.
        a8.a_2.f(builder, arrayOf<(Any?) -> Any?>(DispatchLambda(27)), DispatchLambda(28))
        // g0_2.a.value is cast directly to e0_2, with no type check as with the y_2 case above; a
        // different type throws ClassCastException.
        val timeFormat = g0_2.a.value as e0_2
        val formatterBuilder = builder as qi.d_2
        formatterBuilder.f(timeFormat.a)
        return Unit
    }

    /**
     * Branch 27, created inside the array in configureDateParser. Passes the builder and the
     * lowercase character 't' to a8.a_2.l.
     */
    private fun addLowercaseTSeparator(arg: Any?): Any? {
        val builder = arg as a0_2
        a8.a_2.l(builder, 't')
        return Unit
    }

    /**
     * Branch 28, created as the separate argument in configureDateParser. Passes the builder and
     * the uppercase character 'T' to a8.a_2.l.
     */
    private fun addUppercaseTSeparator(arg: Any?): Any? {
        val builder = arg as a0_2
        a8.a_2.l(builder, 'T')
        return Unit
    }

    /**
     * Chooses exactly one branch from n on every call. Any n not listed, such as a negative value
     * or one above 28, falls to the final branch, which only casts its argument to m_2.
     */
    override fun invoke(arg: Any?): Any? {
        when (n) {
            // Branch 0 turns an XML event into text: a COMMENT event is wrapped, so the text "
            // note " becomes "<!-- note -->", and every other event type returns its text
            // unchanged.
            0 -> {
                val ev = arg as XmlEvent
                var text = ev.text
                val type = ev.eventType
                when (type) {
                    EventType.COMMENT -> text = ("<!--" + text + "-->")
                    else -> {}
                }
                return text
            }
            1 -> {
                val builder = arg as ReadableBuilder
                // Branch 1 turns the readable flag off on the builder it receives and returns
                // Unit.
                builder.setReadable(false)
                return Unit
            }
            2 -> {
                (arg as HttpClientConfig<*>)
                return Unit
            }
            3 -> {
                (arg as List<*>)
                return Unit
            }
            4 -> {
                // Branch 4 accepts a Throwable and returns Unit; it does not rethrow the
                // Throwable.
                val error = arg as Throwable
                return Unit
            }
            5 -> {
                (arg as ConfigHolder)
                // Branch 5 never returns: after the ConfigHolder cast succeeds it throws k_2, and
                // if the cast fails a ClassCastException is thrown instead.
                throw k_2()
            }
            6 -> {
                val statement = arg as z5.d_2
                // Unlike the branches that take a connection, branches 6 and 7 receive the
                // statement itself and do not close it, so closing stays with the caller.
                return statement.A0()
            }
            7 -> {
                val statement = arg as z5.d_2
                // Collects column 0 from every pass into the ke.i() collection before handing it
                // to x_2.f.
                val values = ke.i()
                while (statement.A0()) {
                    // toInt keeps only the low 32 bits of the long, so 5 stays 5, but 4294967301
                    // also becomes 5.
                    values.add(statement.getLong(0).toInt())
                }
                return x_2.f(values)
            }
            8 -> {
                val connection = arg as z5.b_2
                // DISTINCT returns each work_spec_id once, even when several SystemIdInfo rows
                // share it.
                val statement = connection.G0("SELECT DISTINCT work_spec_id FROM SystemIdInfo")
                val list: ArrayList<String>
                try {
                    list = ArrayList()
                    while (statement.A0()) {
                        list.add(statement.c0(0))
                    }
                } finally {
                    statement.close()
                }
                return list
            }
            9 -> {
                val connection = arg as z5.b_2
                // Has no WHERE clause, so every row of WorkProgress is removed.
                val statement = connection.G0("DELETE FROM WorkProgress")
                try {
                    // A0 is called once to run the statement; its return value is not used.
                    statement.A0()
                } finally {
                    statement.close()
                }
                return Unit
            }
            10 -> {
                val connection = arg as z5.b_2
                // Branch 10 selects every state 1 row and maps it with the same column handling as
                // loadScheduledWorkSpecs.
                val statement = connection.G0("SELECT * FROM workspec WHERE state=1")
                val list: ArrayList<WorkSpec>
                try {
                    val idIndex = wh.a_2.r(statement, "id")
                    val stateIndex = wh.a_2.r(statement, "state")
                    val workerClassIndex = wh.a_2.r(statement, "worker_class_name")
                    val inputMergerIndex = wh.a_2.r(statement, "input_merger_class_name")
                    val inputIndex = wh.a_2.r(statement, "input")
                    val outputIndex = wh.a_2.r(statement, "output")
                    val initialDelayIndex = wh.a_2.r(statement, "initial_delay")
                    val intervalIndex = wh.a_2.r(statement, "interval_duration")
                    val flexIndex = wh.a_2.r(statement, "flex_duration")
                    val runAttemptIndex = wh.a_2.r(statement, "run_attempt_count")
                    val backoffPolicyIndex = wh.a_2.r(statement, "backoff_policy")
                    val backoffDelayIndex = wh.a_2.r(statement, "backoff_delay_duration")
                    val lastEnqueueIndex = wh.a_2.r(statement, "last_enqueue_time")
                    val minRetentionIndex = wh.a_2.r(statement, "minimum_retention_duration")
                    val scheduleRequestedIndex = wh.a_2.r(statement, "schedule_requested_at")
                    val foregroundIndex = wh.a_2.r(statement, "run_in_foreground")
                    val outOfQuotaIndex = wh.a_2.r(statement, "out_of_quota_policy")
                    val periodCountIndex = wh.a_2.r(statement, "period_count")
                    val generationIndex = wh.a_2.r(statement, "generation")
                    val nextScheduleIndex = wh.a_2.r(statement, "next_schedule_time_override")
                    val nextScheduleGenIndex = wh.a_2.r(statement, "next_schedule_time_override_generation")
                    val stopReasonIndex = wh.a_2.r(statement, "stop_reason")
                    val traceTagIndex = wh.a_2.r(statement, "trace_tag")
                    val backoffInterruptIndex = wh.a_2.r(statement, "backoff_on_system_interruptions")
                    val networkTypeIndex = wh.a_2.r(statement, "required_network_type")
                    val networkRequestIndex = wh.a_2.r(statement, "required_network_request")
                    val chargingIndex = wh.a_2.r(statement, "requires_charging")
                    val idleIndex = wh.a_2.r(statement, "requires_device_idle")
                    val batteryNotLowIndex = wh.a_2.r(statement, "requires_battery_not_low")
                    val storageNotLowIndex = wh.a_2.r(statement, "requires_storage_not_low")
                    val contentUpdateDelayIndex = wh.a_2.r(statement, "trigger_content_update_delay")
                    val maxContentDelayIndex = wh.a_2.r(statement, "trigger_max_content_delay")
                    val contentUriTriggersIndex = wh.a_2.r(statement, "content_uri_triggers")
                    list = ArrayList()
                    // Lookups, loop and close follow the same order as in loadScheduledWorkSpecs,
                    // and a failure on any row discards the whole list.
                    while (statement.A0()) {
                        val id = statement.c0(idIndex)
                        val state = wb.b_2.C(statement.getLong(stateIndex).toInt())
                        val workerClassName = statement.c0(workerClassIndex)
                        val inputMergerClassName = statement.c0(inputMergerIndex)
                        val inputBlob = statement.getBlob(inputIndex)
                        val input = g_2.v(inputBlob)
                        val output = g_2.v(statement.getBlob(outputIndex))
                        val initialDelay = statement.getLong(initialDelayIndex)
                        val intervalDuration = statement.getLong(intervalIndex)
                        val flexDuration = statement.getLong(flexIndex)
                        val runAttemptCount = statement.getLong(runAttemptIndex).toInt()
                        val backoffPolicy = wb.b_2.z(statement.getLong(backoffPolicyIndex).toInt())
                        val backoffDelayDuration = statement.getLong(backoffDelayIndex)
                        val lastEnqueueTime = statement.getLong(lastEnqueueIndex)
                        val minRetentionDuration = statement.getLong(minRetentionIndex)
                        val scheduleRequestedAt = statement.getLong(scheduleRequestedIndex)
                        val runInForeground = statement.getLong(foregroundIndex).toInt() != 0
                        val outOfQuotaPolicy = wb.b_2.B(statement.getLong(outOfQuotaIndex).toInt())
                        val periodCount = statement.getLong(periodCountIndex).toInt()
                        val generation = statement.getLong(generationIndex).toInt()
                        val nextScheduleTimeOverride = statement.getLong(nextScheduleIndex)
                        val nextScheduleTimeOverrideGeneration = statement.getLong(nextScheduleGenIndex).toInt()
                        val stopReason = statement.getLong(stopReasonIndex).toInt()
                        // A NULL trace_tag gives a null tag; only a non-NULL column is read as
                        // text.
                        val traceTag = if (statement.isNull(traceTagIndex)) null else statement.c0(traceTagIndex)
                        val backoffInterrupt: Int?
                        if (statement.isNull(backoffInterruptIndex)) {
                            backoffInterrupt = null
                        } else {
                            backoffInterrupt = statement.getLong(backoffInterruptIndex).toInt()
                        }
                        // Worked cases: NULL gives null, 0 gives false, any other value gives
                        // true; this is the same result as the two-step form in
                        // loadScheduledWorkSpecs.
                        val backoffOnSystemInterruptions: Boolean? = if (backoffInterrupt != null) backoffInterrupt.toInt() != 0 else null
                        val networkType = wb.b_2.A(statement.getLong(networkTypeIndex).toInt())
                        val networkRequest = wb.b_2.T(statement.getBlob(networkRequestIndex))
                        val requiresCharging = statement.getLong(chargingIndex).toInt() != 0
                        val requiresDeviceIdle = statement.getLong(idleIndex).toInt() != 0
                        val requiresBatteryNotLow = statement.getLong(batteryNotLowIndex).toInt() != 0
                        val requiresStorageNotLow = statement.getLong(storageNotLowIndex).toInt() != 0
                        val contentUpdateDelay = statement.getLong(contentUpdateDelayIndex)
                        val maxContentDelay = statement.getLong(maxContentDelayIndex)
                        val contentUriTriggers = wb.b_2.h(statement.getBlob(contentUriTriggersIndex))
                        val constraints = Constraints(networkRequest, networkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, contentUpdateDelay, maxContentDelay, contentUriTriggers)
                        // Must match the WorkSpec call in branches 11, 14 and 17 argument for
                        // argument.
                        list.add(WorkSpec(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions))
                    }
                } finally {
                    statement.close()
                }
                return list
            }
            11 -> {
                val connection = arg as z5.b_2
                // Keeps state 0 rows with schedule_requested_at of -1 and a non-empty
                // content_uri_triggers, oldest last_enqueue_time first. In SQL, LENGTH(NULL)<>0 is
                // not true, so rows whose column is NULL are excluded along with empty ones.
                val statement = connection.G0("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 AND LENGTH(content_uri_triggers)<>0 ORDER BY last_enqueue_time")
                val list: ArrayList<WorkSpec>
                try {
                    val idIndex = wh.a_2.r(statement, "id")
                    val stateIndex = wh.a_2.r(statement, "state")
                    val workerClassIndex = wh.a_2.r(statement, "worker_class_name")
                    val inputMergerIndex = wh.a_2.r(statement, "input_merger_class_name")
                    val inputIndex = wh.a_2.r(statement, "input")
                    val outputIndex = wh.a_2.r(statement, "output")
                    val initialDelayIndex = wh.a_2.r(statement, "initial_delay")
                    val intervalIndex = wh.a_2.r(statement, "interval_duration")
                    val flexIndex = wh.a_2.r(statement, "flex_duration")
                    val runAttemptIndex = wh.a_2.r(statement, "run_attempt_count")
                    val backoffPolicyIndex = wh.a_2.r(statement, "backoff_policy")
                    val backoffDelayIndex = wh.a_2.r(statement, "backoff_delay_duration")
                    val lastEnqueueIndex = wh.a_2.r(statement, "last_enqueue_time")
                    val minRetentionIndex = wh.a_2.r(statement, "minimum_retention_duration")
                    val scheduleRequestedIndex = wh.a_2.r(statement, "schedule_requested_at")
                    val foregroundIndex = wh.a_2.r(statement, "run_in_foreground")
                    val outOfQuotaIndex = wh.a_2.r(statement, "out_of_quota_policy")
                    val periodCountIndex = wh.a_2.r(statement, "period_count")
                    val generationIndex = wh.a_2.r(statement, "generation")
                    val nextScheduleIndex = wh.a_2.r(statement, "next_schedule_time_override")
                    val nextScheduleGenIndex = wh.a_2.r(statement, "next_schedule_time_override_generation")
                    val stopReasonIndex = wh.a_2.r(statement, "stop_reason")
                    val traceTagIndex = wh.a_2.r(statement, "trace_tag")
                    val backoffInterruptIndex = wh.a_2.r(statement, "backoff_on_system_interruptions")
                    val networkTypeIndex = wh.a_2.r(statement, "required_network_type")
                    val networkRequestIndex = wh.a_2.r(statement, "required_network_request")
                    val chargingIndex = wh.a_2.r(statement, "requires_charging")
                    val idleIndex = wh.a_2.r(statement, "requires_device_idle")
                    val batteryNotLowIndex = wh.a_2.r(statement, "requires_battery_not_low")
                    val storageNotLowIndex = wh.a_2.r(statement, "requires_storage_not_low")
                    val contentUpdateDelayIndex = wh.a_2.r(statement, "trigger_content_update_delay")
                    val maxContentDelayIndex = wh.a_2.r(statement, "trigger_max_content_delay")
                    val contentUriTriggersIndex = wh.a_2.r(statement, "content_uri_triggers")
                    list = ArrayList()
                    // The ORDER BY is kept by the loop, so the returned list runs from the
                    // earliest to the latest enqueue time.
                    while (statement.A0()) {
                        val id = statement.c0(idIndex)
                        val state = wb.b_2.C(statement.getLong(stateIndex).toInt())
                        val workerClassName = statement.c0(workerClassIndex)
                        val inputMergerClassName = statement.c0(inputMergerIndex)
                        val inputBlob = statement.getBlob(inputIndex)
                        val input = g_2.v(inputBlob)
                        val output = g_2.v(statement.getBlob(outputIndex))
                        val initialDelay = statement.getLong(initialDelayIndex)
                        val intervalDuration = statement.getLong(intervalIndex)
                        val flexDuration = statement.getLong(flexIndex)
                        val runAttemptCount = statement.getLong(runAttemptIndex).toInt()
                        val backoffPolicy = wb.b_2.z(statement.getLong(backoffPolicyIndex).toInt())
                        val backoffDelayDuration = statement.getLong(backoffDelayIndex)
                        val lastEnqueueTime = statement.getLong(lastEnqueueIndex)
                        val minRetentionDuration = statement.getLong(minRetentionIndex)
                        val scheduleRequestedAt = statement.getLong(scheduleRequestedIndex)
                        val runInForeground = statement.getLong(foregroundIndex).toInt() != 0
                        val outOfQuotaPolicy = wb.b_2.B(statement.getLong(outOfQuotaIndex).toInt())
                        val periodCount = statement.getLong(periodCountIndex).toInt()
                        val generation = statement.getLong(generationIndex).toInt()
                        val nextScheduleTimeOverride = statement.getLong(nextScheduleIndex)
                        val nextScheduleTimeOverrideGeneration = statement.getLong(nextScheduleGenIndex).toInt()
                        val stopReason = statement.getLong(stopReasonIndex).toInt()
                        val traceTag = if (statement.isNull(traceTagIndex)) null else statement.c0(traceTagIndex)
                        val backoffInterrupt: Int?
                        if (statement.isNull(backoffInterruptIndex)) {
                            backoffInterrupt = null
                        } else {
                            backoffInterrupt = statement.getLong(backoffInterruptIndex).toInt()
                        }
                        // Same three-way result as in branches 10 and 17: NULL, zero or non-zero.
                        val backoffOnSystemInterruptions: Boolean? = if (backoffInterrupt != null) backoffInterrupt.toInt() != 0 else null
                        val networkType = wb.b_2.A(statement.getLong(networkTypeIndex).toInt())
                        val networkRequest = wb.b_2.T(statement.getBlob(networkRequestIndex))
                        val requiresCharging = statement.getLong(chargingIndex).toInt() != 0
                        val requiresDeviceIdle = statement.getLong(idleIndex).toInt() != 0
                        val requiresBatteryNotLow = statement.getLong(batteryNotLowIndex).toInt() != 0
                        val requiresStorageNotLow = statement.getLong(storageNotLowIndex).toInt() != 0
                        val contentUpdateDelay = statement.getLong(contentUpdateDelayIndex)
                        val maxContentDelay = statement.getLong(maxContentDelayIndex)
                        val contentUriTriggers = wb.b_2.h(statement.getBlob(contentUriTriggersIndex))
                        val constraints = Constraints(networkRequest, networkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, contentUpdateDelay, maxContentDelay, contentUriTriggers)
                        list.add(WorkSpec(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions))
                    }
                } finally {
                    statement.close()
                }
                return list
            }
            12 -> {
                val connection = arg as z5.b_2
                // Counts rows with non-empty content_uri_triggers whose state is not 2, 3 or 5.
                // For example, rows in states 0, 1 and 2 that all have triggers give 2.
                val statement = connection.G0("Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)")
                val count: Int
                try {
                    // When A0 returns false the count is 0 and no column is read.
                    count = if (statement.A0()) statement.getLong(0).toInt() else 0
                } finally {
                    statement.close()
                }
                return count
            }
            13 -> {
                val connection = arg as z5.b_2
                // COUNT(*) > 0 yields a single 0 or 1, so LIMIT 1 does not change the result.
                val statement = connection.G0("SELECT COUNT(*) > 0 FROM workspec WHERE state NOT IN (2, 3, 5) LIMIT 1")
                val result: Boolean
                try {
                    // true only when A0 returns true and the value read is non-zero; every other
                    // outcome gives false.
                    result = if (statement.A0() && statement.getLong(0).toInt() != 0) {
                        true
                    } else {
                        false
                    }
                } finally {
                    statement.close()
                }
                return result
            }
            14 -> {
                val connection = arg as z5.b_2
                // Takes state 0 rows oldest first, capped by the single placeholder in LIMIT.
                val statement = connection.G0("SELECT * FROM workspec WHERE state=0 ORDER BY last_enqueue_time LIMIT ?")
                // The cap is fixed at 200, so with 350 matching rows only the 200 earliest by
                // last_enqueue_time are returned.
                val limit = 200L
                val list: ArrayList<WorkSpec>
                try {
                    // This call on the statement, with 200L and position 1, comes before the
                    // column lookups and the loop.
                    statement.c(limit, 1)
                    val idIndex = wh.a_2.r(statement, "id")
                    val stateIndex = wh.a_2.r(statement, "state")
                    val workerClassIndex = wh.a_2.r(statement, "worker_class_name")
                    val inputMergerIndex = wh.a_2.r(statement, "input_merger_class_name")
                    val inputIndex = wh.a_2.r(statement, "input")
                    val outputIndex = wh.a_2.r(statement, "output")
                    val initialDelayIndex = wh.a_2.r(statement, "initial_delay")
                    val intervalIndex = wh.a_2.r(statement, "interval_duration")
                    val flexIndex = wh.a_2.r(statement, "flex_duration")
                    val runAttemptIndex = wh.a_2.r(statement, "run_attempt_count")
                    val backoffPolicyIndex = wh.a_2.r(statement, "backoff_policy")
                    val backoffDelayIndex = wh.a_2.r(statement, "backoff_delay_duration")
                    val lastEnqueueIndex = wh.a_2.r(statement, "last_enqueue_time")
                    val minRetentionIndex = wh.a_2.r(statement, "minimum_retention_duration")
                    val scheduleRequestedIndex = wh.a_2.r(statement, "schedule_requested_at")
                    val foregroundIndex = wh.a_2.r(statement, "run_in_foreground")
                    val outOfQuotaIndex = wh.a_2.r(statement, "out_of_quota_policy")
                    val periodCountIndex = wh.a_2.r(statement, "period_count")
                    val generationIndex = wh.a_2.r(statement, "generation")
                    val nextScheduleIndex = wh.a_2.r(statement, "next_schedule_time_override")
                    val nextScheduleGenIndex = wh.a_2.r(statement, "next_schedule_time_override_generation")
                    val stopReasonIndex = wh.a_2.r(statement, "stop_reason")
                    val traceTagIndex = wh.a_2.r(statement, "trace_tag")
                    val backoffInterruptIndex = wh.a_2.r(statement, "backoff_on_system_interruptions")
                    val networkTypeIndex = wh.a_2.r(statement, "required_network_type")
                    val networkRequestIndex = wh.a_2.r(statement, "required_network_request")
                    val chargingIndex = wh.a_2.r(statement, "requires_charging")
                    val idleIndex = wh.a_2.r(statement, "requires_device_idle")
                    val batteryNotLowIndex = wh.a_2.r(statement, "requires_battery_not_low")
                    val storageNotLowIndex = wh.a_2.r(statement, "requires_storage_not_low")
                    val contentUpdateDelayIndex = wh.a_2.r(statement, "trigger_content_update_delay")
                    val maxContentDelayIndex = wh.a_2.r(statement, "trigger_max_content_delay")
                    val contentUriTriggersIndex = wh.a_2.r(statement, "content_uri_triggers")
                    list = ArrayList()
                    // Rows arrive already ordered and capped by the query; the loop itself neither
                    // sorts nor stops early.
                    while (statement.A0()) {
                        val id = statement.c0(idIndex)
                        val state = wb.b_2.C(statement.getLong(stateIndex).toInt())
                        val workerClassName = statement.c0(workerClassIndex)
                        val inputMergerClassName = statement.c0(inputMergerIndex)
                        val inputBlob = statement.getBlob(inputIndex)
                        val input = g_2.v(inputBlob)
                        val output = g_2.v(statement.getBlob(outputIndex))
                        val initialDelay = statement.getLong(initialDelayIndex)
                        val intervalDuration = statement.getLong(intervalIndex)
                        val flexDuration = statement.getLong(flexIndex)
                        val runAttemptCount = statement.getLong(runAttemptIndex).toInt()
                        val backoffPolicy = wb.b_2.z(statement.getLong(backoffPolicyIndex).toInt())
                        val backoffDelayDuration = statement.getLong(backoffDelayIndex)
                        val lastEnqueueTime = statement.getLong(lastEnqueueIndex)
                        val minRetentionDuration = statement.getLong(minRetentionIndex)
                        val scheduleRequestedAt = statement.getLong(scheduleRequestedIndex)
                        val runInForeground = statement.getLong(foregroundIndex).toInt() != 0
                        val outOfQuotaPolicy = wb.b_2.B(statement.getLong(outOfQuotaIndex).toInt())
                        val periodCount = statement.getLong(periodCountIndex).toInt()
                        val generation = statement.getLong(generationIndex).toInt()
                        val nextScheduleTimeOverride = statement.getLong(nextScheduleIndex)
                        val nextScheduleTimeOverrideGeneration = statement.getLong(nextScheduleGenIndex).toInt()
                        val stopReason = statement.getLong(stopReasonIndex).toInt()
                        val traceTag = if (statement.isNull(traceTagIndex)) null else statement.c0(traceTagIndex)
                        val backoffInterrupt: Int?
                        if (statement.isNull(backoffInterruptIndex)) {
                            backoffInterrupt = null
                        } else {
                            backoffInterrupt = statement.getLong(backoffInterruptIndex).toInt()
                        }
                        val backoffOnSystemInterruptions: Boolean? = if (backoffInterrupt != null) backoffInterrupt.toInt() != 0 else null
                        val networkType = wb.b_2.A(statement.getLong(networkTypeIndex).toInt())
                        val networkRequest = wb.b_2.T(statement.getBlob(networkRequestIndex))
                        val requiresCharging = statement.getLong(chargingIndex).toInt() != 0
                        val requiresDeviceIdle = statement.getLong(idleIndex).toInt() != 0
                        val requiresBatteryNotLow = statement.getLong(batteryNotLowIndex).toInt() != 0
                        val requiresStorageNotLow = statement.getLong(storageNotLowIndex).toInt() != 0
                        val contentUpdateDelay = statement.getLong(contentUpdateDelayIndex)
                        val maxContentDelay = statement.getLong(maxContentDelayIndex)
                        val contentUriTriggers = wb.b_2.h(statement.getBlob(contentUriTriggersIndex))
                        val constraints = Constraints(networkRequest, networkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, contentUpdateDelay, maxContentDelay, contentUriTriggers)
                        // Must match the WorkSpec call in branches 10, 11 and 17 argument for
                        // argument.
                        list.add(WorkSpec(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions))
                    }
                } finally {
                    statement.close()
                }
                return list
            }
            15 -> {
                val connection = arg as z5.b_2
                // Puts schedule_requested_at back to -1 for every row whose state is not 2, 3 or
                // 5, which makes those rows match branch 11's filter again rather than
                // loadScheduledWorkSpecs'.
                val statement = connection.G0("UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)")
                val count: Int
                try {
                    statement.A0()
                    // The returned count is whatever wb.b_2.w reports for the connection, read
                    // inside the try before the statement is closed.
                    count = wb.b_2.w(connection)
                } finally {
                    statement.close()
                }
                return count
            }
            16 -> {
                val connection = arg as z5.b_2
                // Finds workspec ids through a subquery on workname by name and reads only the id
                // and state columns.
                val statement = connection.G0("SELECT id, state FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)")
                try {
                    statement.J(1, null)
                    throw NullPointerException()
                } finally {
                    statement.close()
                }
            }
            17 -> return loadScheduledWorkSpecs(arg)
            18 -> {
                // Masking with 0xFF maps signed bytes onto 0 to 255, so -1 becomes 255 rather than
                // -1.
                val byteValue = (arg as Byte).toInt() and 0xFF
                // Kotlin's toString(16) writes lowercase digits without a prefix: 255 gives "ff",
                // and 10 gives "a".
                val hex = byteValue.toString(16)
                // Pads a single digit with a leading zero so every byte gives exactly two
                // characters, for example 10 gives "0a" and 0 gives "00".
                return if (hex.length == 1) "0" + hex else hex
            }
            19 -> {
                val config = arg as ContentNegotiationConfig
                // The JSON settings come from branch 21 through h5_2.c, so changing configureJson
                // changes how this client reads and writes JSON.
                config.json(h5_2.c(DispatchLambda(21)))
                return Unit
            }
            20 -> {
                val config = arg as LoggingConfig
                // INFO is set on every client that branch 22 configures; any other level means
                // changing it here.
                config.level = LogLevel.INFO
                return Unit
            }
            21 -> return configureJson(arg)
            22 -> return configureHttpClient(arg)
            23 -> {
                // Branch 23 behaves like branch 3: the List cast is its only effect before Unit is
                // returned.
                val list = arg as List<*>
                return Unit
            }
            24 -> {
                // Branch 24 accepts a ListenerHolder and returns Unit; a different argument type
                // throws ClassCastException.
                val listener = arg as ListenerHolder
                return Unit
            }
            25 -> return isSpeechRecognitionAvailable(arg)
            26 -> return configureDateParser(arg)
            27 -> return addLowercaseTSeparator(arg)
            28 -> return addUppercaseTSeparator(arg)
            else -> {
                (arg as m_2)
                return Unit
            }
        }
    }
}
