/*
 * Status type for encoding errors; shared ENCODING_ERROR instance carries code 4003.
 */
package app.errors;

public final class EncodingError extends StatusCode {
    public static final EncodingError ENCODING_ERROR = new EncodingError(4003, "Encoding error occurred");

    public EncodingError(int code, String message) {
        super(code, message);
    }
}
