/*
 * Both kinds share one flow on the engine's logger: a verbose start line naming the label, the
 * task call, then a warning if an Exception escapes. Kind 0 uses start message 10 and warning kind
 * 3; every other kind uses 11 and 4.
 */
package app.voice;

import app.device2.MessageSupplier;

import app.log.Logger2;

import kotlin.jvm.functions.Function0;

/** Logs the label, runs the task and logs any exception instead of rethrowing it. */
public final class SafeRunnable implements Runnable {
    public final int kind;

    public final CloudAsrEngine recognizer;

    public final Function0 task;

    public final String label;

    public SafeRunnable(CloudAsrEngine cloudAsrEngine, Function0 voidAction, String str, int i10) {
        this.kind = i10;
        this.recognizer = cloudAsrEngine;
        this.task = voidAction;
        this.label = str;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    Logger2 logger = this.recognizer.logger;
                    Function0 task = this.task;
                    String label = this.label;
                    // Only Exception is caught, so Errors still propagate out of run.
                    try {
                        Logger2.verbose(logger, new MessageSupplier(label, 10));
                        // The task's return value is discarded.
                        task.invoke();
                    } catch (Exception e) {
                        // The exception goes to the logger both as the cause and inside the
                        // message text.
                        logger.warn(e, new ErrorMessageSupplier(e, 3));
                    }
                    return;
                }
            default:
                {
                    Logger2 logger = this.recognizer.logger;
                    Function0 task = this.task;
                    String label = this.label;
                    try {
                        Logger2.verbose(logger, new MessageSupplier(label, 11));
                        task.invoke();
                    } catch (Exception e) {
                        logger.warn(e, new ErrorMessageSupplier(e, 4));
                    }
                    return;
                }
        }
    }
}
