/*
 * Status type for decryption errors; shared DECRYPTION_ERROR instance carries code 5006.
 */
package app.errors;

public final class DecryptionError extends StatusCode {
    public static final DecryptionError DECRYPTION_ERROR = new DecryptionError(5006, "Decryption error occurred");

    public DecryptionError(int code, String message) {
        super(code, message);
    }
}
