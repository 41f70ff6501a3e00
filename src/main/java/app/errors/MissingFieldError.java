/*
 * Status type for missing required fields; shared MISSING_FIELD instance carries code 8002.
 */
package app.errors;

public final class MissingFieldError extends StatusCode {
    public static final MissingFieldError MISSING_FIELD = new MissingFieldError(8002, "Missing required field");

    public MissingFieldError(int code, String message) {
        super(code, message);
    }
}
