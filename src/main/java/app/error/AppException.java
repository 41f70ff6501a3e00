package app.error;

/**
 * Base class for the typed exceptions of the API layer.
 */
public abstract class AppException extends RuntimeException {

    /**
     * The class is unchecked, so API calls need not declare it; message and cause pass through
     * unchanged.
     */
    public AppException(String message, Throwable cause) {
        super(message, cause);
    }
}
