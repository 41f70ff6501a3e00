package app.media2;

import app.bootstrap.CoroutineBuilders;

import bootstrap.LaunchedJob;

import app.bootstrap.SuspendProvider;

import app.dispatch3.SuspendTask;

import app.files.MessageSupplier;

import app.log.Logger2;

import app.log.LoggerKt;

import scope.AppScope;

import speech.ActionType;

public final class DebouncedAction {

    public final AppScope scope;
    public final ActionType logger;
    public final long delayMillis = 15000;
    public boolean immediate;
    public String pendingValue = "";
    public LaunchedJob job;
    public boolean paused;
    public long lastTime;

    public DebouncedAction(AppScope scope, ActionType logger) {
        this.scope = scope;
        this.logger = logger;
    }

    /**
     * Bit 2 of mask shortens the window to 200 ms, and bit 4 replaces str with "reset".
     */
    public static void schedule(DebouncedAction debouncedAction, String str, int mask) {
        // bit 2 selects the short 200 ms window, bit 4 replaces the value with "reset"
        boolean useLongWindow = (mask & 2) == 0;
        if ((mask & 4) != 0) {
            str = "reset";
        }
        long currentTimeMillis = System.currentTimeMillis();
        boolean elapsed = true;
        // The default window is 1000 ms since the last scheduled call.
        if (useLongWindow ? currentTimeMillis - debouncedAction.lastTime < 1000 : currentTimeMillis - debouncedAction.lastTime < 200) {
            elapsed = false;
        }
        // When immediate is false, every call reschedules. When true, calls inside the window are
        // dropped.
        if (!debouncedAction.immediate || elapsed) {
            SuspendProvider bar = debouncedAction.job;
            if (bar != null) {
                // Cancelling the previous job keeps at most one pending job per DebouncedAction.
                bar.cancel(null);
            }
            // lastTime marks when this value was accepted, which starts the next window.
            debouncedAction.lastTime = System.currentTimeMillis();
            debouncedAction.pendingValue = str;
            String str2 = LoggerKt.logFilePath;
            Logger2.getVerbose(LoggerKt.getLogger(), new MessageSupplier(str, 12));
            debouncedAction.job = CoroutineBuilders.launch(debouncedAction.scope, null, null, new SuspendTask(debouncedAction, null, 10), 3);
        }
    }
}
