/*
 * Status type for invalid tokens; shared INVALID_TOKEN instance carries code 5003.
 */
package app.errors;

public final class InvalidTokenError extends StatusCode {
    public static final InvalidTokenError INVALID_TOKEN = new InvalidTokenError(5003, "Invalid token");

    public InvalidTokenError(int code, String message) {
        super(code, message);
    }
}
