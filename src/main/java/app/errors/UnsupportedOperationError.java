/*
 * Status type, not an exception, whose shared UNSUPPORTED_OPERATION instance carries code 1005.
 */
package app.errors;

public final class UnsupportedOperationError extends StatusCode {
    public static final UnsupportedOperationError UNSUPPORTED_OPERATION = new UnsupportedOperationError(1005, "Unsupported operation");

    public UnsupportedOperationError(int code, String message) {
        super(code, message);
    }
}
