/*
 * Status type for invalid arguments; shared INVALID_ARGUMENT instance carries code 1001.
 */
package app.errors;

public final class InvalidArgumentError extends StatusCode {
    public static final InvalidArgumentError INVALID_ARGUMENT = new InvalidArgumentError(1001, "Invalid argument provided");

    public InvalidArgumentError(int code, String message) {
        super(code, message);
    }
}
