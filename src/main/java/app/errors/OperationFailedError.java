/*
 * Status type for failed operations; shared OPERATION_FAILED instance carries code 1003.
 */
package app.errors;

public final class OperationFailedError extends StatusCode {
    public static final OperationFailedError OPERATION_FAILED = new OperationFailedError(1003, "Operation failed");

    public OperationFailedError(int code, String message) {
        super(code, message);
    }
}
