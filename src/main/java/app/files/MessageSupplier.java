package app.files;

import app.navigation.PrefsFile;

import numeric.StringSplitter;

import strings.LocaleSets;

import callbacks.VoidAction;

/**
 * Builds its value lazily from one string and a kind selector. Nothing is formatted until invoke
 * runs, and most kinds yield a log message.
 */
public final class MessageSupplier implements VoidAction {
    public final String text;
    public final int kind;

    public MessageSupplier(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        // Kind picks the template. Kind 29 and any unlisted value, negatives included, fall
        // through to the NSD stopped message.
        switch (kind) {
            case 0:
                return LocaleSets.concat("error in ", this.text);
            case 1:
                return LocaleSets.concat("Azure Speech realtime: ws conversation+LID url=", this.text);
            case 2:
                // Only the length is logged, never the frame text. A null text throws here and in
                // kind 3.
                return LocaleSets.concatNumber(this.text.length(), "Azure Speech realtime: inbound text frame parse failed rawLen=");
            case 3:
                return LocaleSets.concatNumber(this.text.length(), "Azure Speech realtime: commit await returned, len=");
            case 4:
                String body = this.text;
                // Body is cut by StringSplitter.truncate with limit 400. A null body is passed on
                // as null rather than truncated.
                return LocaleSets.concat("Azure Speech realtime: turn.end body=", body != null ? StringSplitter.truncate(400, body) : null);
            case 5:
                return LocaleSets.concat("Azure Speech realtime: unhandled text path=", this.text);
            case 6:
                return LocaleSets.surround("FileLogWriter initFileLog: Checking parent directory: '", this.text, "'");
            case 7:
                return LocaleSets.surround("FileLogWriter initFileLog: Successfully created parent directory: '", this.text, "'");
            case 8:
                return LocaleSets.surround("FileLogWriter initFileLog: Failed to create parent directory: '", this.text, "'");
            case 9:
                return LocaleSets.concat("createDataStore save prefs file at ", this.text);
            case 10:
                // Unlike every other kind, this returns a PrefsFile object, not a String.
                return new PrefsFile(this.text);
            case 11:
                return LocaleSets.concat("readMacFromFile: invalid MAC address read: ", this.text);
            case 12:
                return LocaleSets.concat(" inactivity timer start by ", this.text);
            case 13:
                return LocaleSets.concat("File uploaded successfully to ", this.text);
            case 14:
                return LocaleSets.concat("Created folder: ", this.text);
            case 15:
                return LocaleSets.concat("Failed to read file: ", this.text);
            case 16:
                return LocaleSets.concat("Uploaded successfully: ", this.text);
            case 17:
                return LocaleSets.concat("buildSettingsConfig return from cached for ", this.text);
            case 18:
                // Returns the text unchanged, with no prefix added.
                return this.text;
            case 19:
                return LocaleSets.concat("Applied language: ", this.text);
            case 20:
                return LocaleSets.concat(" thumbnail url is: ", this.text);
            case 21:
                return LocaleSets.concat("AsyncImage loaded successfully: ", this.text);
            case 22:
                return LocaleSets.surround("moveFocusToSectionId ", this.text, " - default focus item is null");
            case 23:
                return LocaleSets.concat("initializeSectionDefault no record found for ", this.text);
            case 24:
                return LocaleSets.concat(" updateDefaultOnFocused no record found for ", this.text);
            case 25:
                return LocaleSets.surround("setInitialFocus requestFocus success for ", this.text, " ");
            case 26:
                return LocaleSets.surround("setInitialFocus ", this.text, " - component not yet registered, will focus when registered");
            case 27:
                return LocaleSets.surround("moveFocusTo ", this.text, " - component not yet registered, will focus when registered");
            case 28:
                return LocaleSets.concat("NSD Discovery Started: ", this.text);
            default:
                return LocaleSets.concat("NSD Discovery Stopped: ", this.text);
        }
    }
}
