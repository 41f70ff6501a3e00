/*
 * Restarts a cancellable inactivity timer whenever a value is scheduled. Each accepted call
 * cancels the previous job, records the value and the time, logs the value, and launches a new job
 * in the held scope from InactivityTimerKt.inactivityWait. When immediate is set, calls that
 * arrive too soon after the last accepted one are dropped.
 */
package app.media2;

import app.bootstrap.CoroutineBuilders;

import kotlinx.coroutines.Job;

import app.files.MessageSupplier;

import app.log.Logger2;

import app.log.LoggerKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DebouncedAction {

    public final CoroutineScope scope;
    public final Function0<Unit> logger;
    public final long delayMillis = 15000;
    public boolean immediate;
    public String pendingValue = "";
    public Job job;
    public boolean paused;
    public boolean isListening;
    public boolean fired;
    public long lastTime;

    public DebouncedAction(CoroutineScope scope, Function0<Unit> logger) {
        this.scope = scope;
        this.logger = logger;
    }

    /** Starts the inactivity wait again with [value] (none: empty), as a schedule with the long window. */
    public static void submit(DebouncedAction debouncedAction, String value) {
        schedule(debouncedAction, value == null ? "" : value, 0);
    }

    public static void schedule(DebouncedAction debouncedAction, String str, int mask) {
        // bit 2 selects the short 200 ms window, bit 4 replaces the value with "reset"
        boolean useLongWindow = (mask & 2) == 0;
        if ((mask & 4) != 0) {
            str = "reset";
        }
        long currentTimeMillis = System.currentTimeMillis();
        boolean elapsed = true;
        // A call counts as elapsed once at least 1000 ms (long window) or 200 ms (short window,
        // mask bit 2) have passed since the last accepted call. For example, a call 300 ms later
        // is elapsed only with mask 2.
        if (useLongWindow ? currentTimeMillis - debouncedAction.lastTime < 1000 : currentTimeMillis - debouncedAction.lastTime < 200) {
            elapsed = false;
        }
        // Without immediate, every call restarts the timer. With immediate, only calls past the
        // window do, so rapid repeats leave the running job untouched.
        if (!debouncedAction.immediate || elapsed) {
            Job bar = debouncedAction.job;
            if (bar != null) {
                bar.cancel(null);
            }
            debouncedAction.lastTime = System.currentTimeMillis();
            debouncedAction.pendingValue = str;
            String str2 = LoggerKt.getLogFilePath();
            Logger2.Companion.verbose(LoggerKt.getLogger(), new MessageSupplier(str, 12));
            debouncedAction.job = CoroutineBuilders.launch(debouncedAction.scope, null, null, InactivityTimerKt.inactivityWait(debouncedAction), 3);
        }
    }
}
