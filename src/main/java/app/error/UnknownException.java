/*
 * AppException wrapping any non-null cause and reusing its message.
 */
package app.error;

public final class UnknownException extends AppException {

    public UnknownException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
