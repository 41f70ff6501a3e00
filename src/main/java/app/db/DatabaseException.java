/*
 * Unchecked exception pairing an ErrorCode with a cause, which getCause returns from its own
 * field.
 */
package app.db;

public final class DatabaseException extends RuntimeException {

    public final ErrorCode error;
    public final Throwable cause;

    public DatabaseException(ErrorCode error, Throwable cause) {
        super(cause);
        this.error = error;
        this.cause = cause;
    }

    @Override
    public final Throwable getCause() {
        return cause;
    }
}
