/*
 * Runs each submitted task synchronously on the calling thread, so execute returns only after the
 * task does.
 */
package app.concurrent;

import java.util.concurrent.Executor;

public final class InlineExecutor implements Executor {

    public static final InlineExecutor INSTANCE = new InlineExecutor(0);
    public final int mode;

    public InlineExecutor(int i) {
        this.mode = i;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        // Both branches call run directly, so mode has no effect on how a task runs.
        switch (this.mode) {
            case 0:
                runnable.run();
                return;
            default:
                runnable.run();
                return;
        }
    }
}
