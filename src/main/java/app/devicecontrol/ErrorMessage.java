/*
 * Deferred log text for an error code and message. Kind selects the discovery-stop,
 * discovery-start or speech-recognition wording.
 */
package app.devicecontrol;

import kotlin.jvm.functions.Function0;

public final class ErrorMessage implements Function0 {
   public final int code;
   public final String message;
    public final int kind;

    /**
     * The two-argument form fixes kind at 2, which falls to the default branch and gives the
     * speech recognition text.
     */
    public ErrorMessage(int code, String message) {
        this.kind = 2;
        this.code = code;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return "NSD Discovery Stop Failed: " + message + ", Code: " + code;
            }
            case 1: {
                return "NSD Discovery Start Failed: " + message + ", Code: " + code;
            }
            default: {
                // Unlike the NSD texts, the code comes first and the message follows in
                // parentheses. For example, code 7 with "busy" gives "Speech recognition error: 7
                // (busy)".
                return "Speech recognition error: " + code + " (" + message + ")";
            }
        }
    }

    public ErrorMessage(String message, int code, int kind) {
        this.kind = kind;
        this.message = message;
        this.code = code;
    }
}
