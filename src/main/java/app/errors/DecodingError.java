/*
 * Status type for decoding errors; shared DECODING_ERROR instance carries code 4004.
 */
package app.errors;

public final class DecodingError extends StatusCode {
    public static final DecodingError DECODING_ERROR = new DecodingError(4004, "Decoding error occurred");

    public DecodingError(int code, String message) {
        super(code, message);
    }
}
