/*
 * Status type for invalid encryption keys; shared INVALID_ENCRYPTION_KEY instance carries code
 * 5007.
 */
package app.errors;

public final class InvalidEncryptionKeyError extends StatusCode {
    public static final InvalidEncryptionKeyError INVALID_ENCRYPTION_KEY = new InvalidEncryptionKeyError(5007, "Invalid encryption key");

    public InvalidEncryptionKeyError(int code, String message) {
        super(code, message);
    }
}
