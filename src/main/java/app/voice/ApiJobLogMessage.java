/*
 * Lazily builds one of two log lines about an API job for a file. Kind 0 reports the scope's
 * active state before launch, and any other kind reports how many pending requests are tracked.
 */
package app.voice;

import app.bootstrap.CoroutineBuilders;

import kotlin.jvm.functions.Function0;

import java.io.File;

public final class ApiJobLogMessage implements Function0 {
    public final int kind;

    public final File file;

    public final CloudAsrEngine recognizer;

    public ApiJobLogMessage(File file, CloudAsrEngine cloudAsrEngine, int i10) {
        this.kind = i10;
        this.file = file;
        this.recognizer = cloudAsrEngine;
    }

    @Override
    public final Object invoke() {
        int i10 = this.kind;
        switch (i10) {
            case 0:
                // isActive and the pending count are read when invoke runs, not at construction,
                // so the text reflects state at logging time.
                return "About to launch API processing job for file: " + this.file.getName() + ", processWithWhisper=true, coroutineScope.isActive=" + CoroutineBuilders.isActive(this.recognizer.scope.job);
            default:
                return "Tracked API processing job for file: " + this.file.getName() + ", total jobs=" + this.recognizer.pendingRequests.size();
        }
    }
}
