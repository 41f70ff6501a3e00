/*
 * Lazily formats a log line from a number and a text chosen by kind. Kind 1 reports a stored API
 * result and treats the number as a timestamp; every other kind reports a callback call with the
 * number as milliseconds.
 */
package app.voice;

import kotlin.jvm.functions.Function0;

public final class JoinedResultLogMessage implements Function0 {
    public final int kind;

    public final long elapsedMillis;

    public final String text;

    /**
     * The constructor takes the text first, then the number, then the kind.
     */
    public JoinedResultLogMessage(String str, long j10, int i10) {
        this.kind = i10;
        this.elapsedMillis = j10;
        this.text = str;
    }

    @Override
    public final Object invoke() {
        int i10 = this.kind;
        switch (i10) {
            case 0:
                return "Calling callback with joined result in " + this.elapsedMillis + " ms: " + this.text;
            case 1:
                return "Stored API result with timestamp " + this.elapsedMillis + ": " + this.text;
            default:
                return "Calling callback with joined result in " + this.elapsedMillis + " ms: " + this.text;
        }
    }
}
