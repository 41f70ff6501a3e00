/*
 * Status type for invalid input; shared INVALID_INPUT instance carries code 8001.
 */
package app.errors;

public final class InvalidInputError extends StatusCode {
    public static final InvalidInputError INVALID_INPUT = new InvalidInputError(8001, "Invalid input provided");

    public InvalidInputError(int code, String message) {
        super(code, message);
    }
}
