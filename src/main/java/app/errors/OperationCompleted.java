/*
 * Status type for success; shared OPERATION_COMPLETED instance carries code 0, the only zero code.
 */
package app.errors;

public final class OperationCompleted extends StatusCode {
    public static final OperationCompleted OPERATION_COMPLETED = new OperationCompleted(0, "Operation completed successfully");

    public OperationCompleted(int code, String message) {
        super(code, message);
    }
}
