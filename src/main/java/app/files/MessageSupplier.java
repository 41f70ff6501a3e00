/*
 * Builds a message lazily as a Kotlin Function0. The constructor stores a text and an integer
 * kind, and invoke picks a fixed template by kind and inserts the text. Most kinds return a
 * String, but kind 10 returns a File, so callers cannot assume the result type. Any kind outside 0
 * to 28 falls through to the default template.
 */
package app.files;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class MessageSupplier implements Function0 {
    public final String text;
    public final int kind;

    public MessageSupplier(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        // Example: kind 19 with text "fr" gives "Applied language: fr". In most kinds a null text
        // shows up as "null" through string concatenation.
        switch (kind) {
            case 0:
                return "error in " + this.text;
            case 1:
                return "Azure Speech realtime: ws conversation+LID url=" + this.text;
            case 2:
                // Kinds 2 and 3 report only the length of the text, not its content. They need a
                // non-null text because length() is called on it.
                return "Azure Speech realtime: inbound text frame parse failed rawLen=" + this.text.length();
            case 3:
                return "Azure Speech realtime: commit await returned, len=" + this.text.length();
            case 4:
                String body = this.text;
                // Body is cut to its first 400 characters. A null body is passed on
                // as null rather than truncated.
                return "Azure Speech realtime: turn.end body=" + (body != null ? StringsKt.take(body, 400) : null);
            case 5:
                return "Azure Speech realtime: unhandled text path=" + this.text;
            case 6:
                return "FileLogWriter initFileLog: Checking parent directory: '" + this.text + "'";
            case 7:
                return "FileLogWriter initFileLog: Successfully created parent directory: '" + this.text + "'";
            case 8:
                return "FileLogWriter initFileLog: Failed to create parent directory: '" + this.text + "'";
            case 9:
                return "createDataStore save prefs file at " + this.text;
            case 10:
                // Unlike every other kind, this returns a File object, not a String.
                return new File(this.text);
            case 11:
                return "readMacFromFile: invalid MAC address read: " + this.text;
            case 12:
                // The template starts with a space, so text "idle" yields " inactivity timer start
                // by idle".
                return " inactivity timer start by " + this.text;
            case 13:
                return "File uploaded successfully to " + this.text;
            case 14:
                return "Created folder: " + this.text;
            case 15:
                return "Failed to read file: " + this.text;
            case 16:
                return "Uploaded successfully: " + this.text;
            case 17:
                return "buildSettingsConfig return from cached for " + this.text;
            case 18:
                // Kind 18 returns the text unchanged, with no prefix.
                return this.text;
            case 19:
                return "Applied language: " + this.text;
            case 20:
                return " thumbnail url is: " + this.text;
            case 21:
                return "AsyncImage loaded successfully: " + this.text;
            case 22:
                return "moveFocusToSectionId " + this.text + " - default focus item is null";
            case 23:
                return "initializeSectionDefault no record found for " + this.text;
            case 24:
                return " updateDefaultOnFocused no record found for " + this.text;
            case 25:
                // A space follows the text, so "home" yields "setInitialFocus requestFocus success
                // for home ".
                return "setInitialFocus requestFocus success for " + this.text + " ";
            case 26:
                return "setInitialFocus " + this.text + " - component not yet registered, will focus when registered";
            case 27:
                return "moveFocusTo " + this.text + " - component not yet registered, will focus when registered";
            case 28:
                return "NSD Discovery Started: " + this.text;
            // Reached by kind 29 and by any negative or larger kind, since no other case matches
            // them.
            default:
                return "NSD Discovery Stopped: " + this.text;
        }
    }
}
