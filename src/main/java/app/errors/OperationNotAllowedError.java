/*
 * Status type for operations not allowed; shared OPERATION_NOT_ALLOWED instance carries code 9001.
 */
package app.errors;

public final class OperationNotAllowedError extends StatusCode {
    public static final OperationNotAllowedError OPERATION_NOT_ALLOWED = new OperationNotAllowedError(9001, "Operation not allowed");

    public OperationNotAllowedError(int code, String message) {
        super(code, message);
    }
}
