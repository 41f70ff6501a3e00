/*
 * Status type for malformed JSON; shared INVALID_JSON instance carries code 4007.
 */
package app.errors;

public final class InvalidJsonError extends StatusCode {
    public static final InvalidJsonError INVALID_JSON = new InvalidJsonError(4007, "Invalid JSON format");

    public InvalidJsonError(int code, String message) {
        super(code, message);
    }
}
