/*
 * Status type, distinct from java.lang.UnknownError, whose shared UNKNOWN instance carries code
 * 1000.
 */
package app.errors;

public final class UnknownError extends StatusCode {
    public static final UnknownError UNKNOWN = new UnknownError(1000, "An unknown error occurred");

    public UnknownError(int code, String message) {
        super(code, message);
    }
}
