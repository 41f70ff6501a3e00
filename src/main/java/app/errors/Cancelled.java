package app.errors;

public final class Cancelled extends StatusCode {
    /**
     * Like OperationCompleted, an outcome rather than an error: the operation ended with nothing done.
     */
    public static final Cancelled CANCELLED = new Cancelled(1, "Operation cancelled");

    public Cancelled(int code, String message) {
        super(code, message);
    }
}
