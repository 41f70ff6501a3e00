/*
 * Status type for encryption errors; shared ENCRYPTION_ERROR instance carries code 5005.
 */
package app.errors;

public final class EncryptionError extends StatusCode {
    public static final EncryptionError ENCRYPTION_ERROR = new EncryptionError(5005, "Encryption error occurred");

    public EncryptionError(int code, String message) {
        super(code, message);
    }
}
