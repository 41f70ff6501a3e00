/*
 * Status type for invalid state; shared INVALID_STATE instance carries code 9002.
 */
package app.errors;

public final class InvalidStateError extends StatusCode {
    public static final InvalidStateError INVALID_STATE = new InvalidStateError(9002, "Invalid state");

    public InvalidStateError(int code, String message) {
        super(code, message);
    }
}
