/*
 * Lazily formats an error log line as a fixed prefix chosen by kind, followed by the exception's
 * message. Callers such as SafeRunnable pass it to the logger so the text is built only when
 * needed.
 */
package app.voice;

import kotlin.jvm.functions.Function0;


/** Builds a log message for an exception. */
public final class ErrorMessageSupplier implements Function0 {
    public final int kind;

    public final Exception error;

    public ErrorMessageSupplier(Exception exc, int i10) {
        this.kind = i10;
        this.error = exc;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 18 pick specific prefixes. Any other value, including negatives, falls to the
        // JSON parsing prefix.
        switch (this.kind) {
            case 0:
                // If getMessage returns null, string concatenation appends the text null.
                return ("Error resetting audio mode: " + this.error.getMessage());
            case 1:
                return ("Error abandoning audio focus: " + this.error.getMessage());
            case 2:
                // For example, kind 2 with an exception whose message is busy yields Error
                // stopping AudioRecord: busy.
                return ("Error stopping AudioRecord: " + this.error.getMessage());
            // Kinds 3 and 4 give identical text. SafeRunnable uses 3 in its first branch and 4 in
            // its other, so the two uses differ only by kind.
            case 3:
                return ("Failed to update UI: " + this.error.getMessage());
            case 4:
                return ("Failed to update UI: " + this.error.getMessage());
            case 5:
                return ("Error reading audio data: " + this.error.getMessage());
            case 6:
                return ("Failed to stop recorder: " + this.error.getMessage());
            case 7:
                return ("Error starting speech recognition: " + this.error.getMessage());
            case 8:
                return ("Voice Live segment failed: " + this.error.getMessage());
            case 9:
                return ("Failed to save audio data: " + this.error.getMessage());
            case 10:
                return ("Failed to get speech result: " + this.error.getMessage());
            case 11:
                return ("Voice Live close failed: " + this.error.getMessage());
            case 12:
                return ("schedulePostRecordingWork failed before stop: " + this.error.getMessage());
            case 13:
                return ("Voice Live final segment failed: " + this.error.getMessage());
            case 14:
                return ("Error during audio recording: " + this.error.getMessage());
            case 15:
                return ("Error releasing AudioRecord: " + this.error.getMessage());
            case 16:
                // Kinds 16 to 18 cover waiting on jobs, and 17 the cleanup when joining the
                // recording job fails.
                return ("Error waiting for recording job: " + this.error.getMessage());
            case 17:
                return ("Error releasing AudioRecord after join failure: " + this.error.getMessage());
            case 18:
                return ("Error waiting for API processing job: " + this.error.getMessage());
            default:
                return ("fromJsonString error parsing JSON: " + this.error.getMessage());
        }
    }
}
