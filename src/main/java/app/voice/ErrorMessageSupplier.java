package app.voice;

import kotlin.jvm.functions.Function0;

import text.LocaleSets;

/** Builds a log message for an exception. */
public final class ErrorMessageSupplier implements Function0 {
    /**
     * kind selects the message prefix: values 0 to 18 have fixed prefixes, and any other value
     * gets the JSON parsing prefix.
     */
    public final int kind;

    public final Exception error;

    public ErrorMessageSupplier(Exception exc, int i10) {
        this.kind = i10;
        this.error = exc;
    }

    @Override
    public final Object invoke() {
        // getMessage() can be null for an exception created without a message, and in that case
        // concat receives null as its second part.
        switch (this.kind) {
            case 0:
                return LocaleSets.concat("Error resetting audio mode: ", this.error.getMessage());
            case 1:
                return LocaleSets.concat("Error abandoning audio focus: ", this.error.getMessage());
            case 2:
                return LocaleSets.concat("Error stopping AudioRecord: ", this.error.getMessage());
            // Kinds 3 and 4 produce identical text; SafeRunnable uses them for its two branches,
            // so changing one without the other makes the two logs differ.
            case 3:
                return LocaleSets.concat("Failed to update UI: ", this.error.getMessage());
            case 4:
                return LocaleSets.concat("Failed to update UI: ", this.error.getMessage());
            case 5:
                return LocaleSets.concat("Error reading audio data: ", this.error.getMessage());
            case 6:
                return LocaleSets.concat("Failed to stop recorder: ", this.error.getMessage());
            case 7:
                return LocaleSets.concat("Error starting speech recognition: ", this.error.getMessage());
            case 8:
                return LocaleSets.concat("Voice Live segment failed: ", this.error.getMessage());
            case 9:
                return LocaleSets.concat("Failed to save audio data: ", this.error.getMessage());
            case 10:
                return LocaleSets.concat("Failed to get speech result: ", this.error.getMessage());
            case 11:
                return LocaleSets.concat("Voice Live close failed: ", this.error.getMessage());
            case 12:
                return LocaleSets.concat("schedulePostRecordingWork failed before stop: ", this.error.getMessage());
            case 13:
                return LocaleSets.concat("Voice Live final segment failed: ", this.error.getMessage());
            case 14:
                return LocaleSets.concat("Error during audio recording: ", this.error.getMessage());
            case 15:
                return LocaleSets.concat("Error releasing AudioRecord: ", this.error.getMessage());
            case 16:
                return LocaleSets.concat("Error waiting for recording job: ", this.error.getMessage());
            case 17:
                return LocaleSets.concat("Error releasing AudioRecord after join failure: ", this.error.getMessage());
            case 18:
                return LocaleSets.concat("Error waiting for API processing job: ", this.error.getMessage());
            // Covers 19 and every other value, negative ones included, so an out-of-range kind
            // still produces a message rather than an exception.
            default:
                return LocaleSets.concat("fromJsonString error parsing JSON: ", this.error.getMessage());
        }
    }
}
