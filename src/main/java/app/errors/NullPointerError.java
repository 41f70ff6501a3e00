/*
 * Status type, not an exception, whose shared NULL_POINTER instance carries code 1002.
 */
package app.errors;

public final class NullPointerError extends StatusCode {
    public static final NullPointerError NULL_POINTER = new NullPointerError(1002, "Null pointer exception");

    public NullPointerError(int code, String message) {
        super(code, message);
    }
}
