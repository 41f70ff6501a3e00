/*
 * General I/O status type; shared IO_ERROR instance carries code 3000.
 */
package app.errors;

public final class IOError extends StatusCode {
    public static final IOError IO_ERROR = new IOError(3000, "I/O error occurred");

    public IOError(int code, String message) {
        super(code, message);
    }
}
