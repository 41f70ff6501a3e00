/*
 * Deferred log text built from one string. Kind, from 0 to 15 or any other value for the default,
 * picks a fixed prefix or a transform. The string is assembled only when invoke is called.
 */
package app.devicecontrol;

import kotlin.jvm.functions.Function0;
import app.text.LocaleSets;
import numeric.StringOps;
import numeric.StringSplitter;

public final class LogMessage implements Function0 {

    public final String text;
    public final int kind;

    public LogMessage(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 produce identical text.
        switch (this.kind) {
            case 0: {
                return (" getRidaConnection onFailed by " + this.text);
            }
            case 1: {
                return (" getRidaConnection onFailed by " + this.text);
            }
            case 2: {
                return ("Stopping speech recognition by " + this.text);
            }
            case 3: {
                return ("createAsrManager language: " + this.text);
            }
            case 4: {
                return ("getFallbackLocales: Error getting display name for locale: " + this.text);
            }
            case 5: {
                return ("Attempting to connect to WebSocket: " + this.text);
            }
            case 6: {
                return ("getManualUrl return " + this.text);
            }
            case 7: {
                return ("getApiNodeByRegionOrTimezone error config: no apiNode for preferences value: " + this.text);
            }
            case 8: {
                // Uses the same prefix as kind 2, but the result comes from
                // LocaleSets.concatWithSuffix with " ..." as its third argument.
                return LocaleSets.concatWithSuffix("Stopping speech recognition by ", this.text, " ...");
            }
            case 9: {
                // The text goes through StringOps.replace with "ing", "ed" and false, and then "
                // AudioRecord" is appended; concat needs a non-null result from that call.
                return StringOps.replace(this.text, "ing", "ed", false).concat(" AudioRecord");
            }
            case 10: {
                return ("postToUiThread in currentUi for " + this.text);
            }
            case 11: {
                return ("postToUiThread in mainHandler for " + this.text);
            }
            case 12: {
                String hypothesisText = this.text;
                // Null text counts as length 0. The count follows the prefix in this call.
                return ("Azure server: turn.end (end-of-utterance / VAD) payloadLen=" + (hypothesisText != null ? hypothesisText.length() : 0));
            }
            case 13: {
                String hypothesisText = this.text;
                // A null text yields the word null. Otherwise the text is passed through
                // StringSplitter.take with 160.
                return ("Azure server: speech.hypothesis " + (hypothesisText != null ? StringSplitter.take(160, hypothesisText) : null));
            }
            case 14: {
                // Unlike kinds 12 and 13, there is no null check here, so a null text throws
                // NullPointerException.
                return ("Voice segment commit: done, result length=" + this.text.length());
            }
            case 15: {
                return ("recognition API return result but is ignored: " + this.text);
            }
            default: {
                // Any kind above 15 or below 0 lands here.
                return ("post-recording-live: closing WebSocket session key=" + this.text);
            }
        }
    }
}
