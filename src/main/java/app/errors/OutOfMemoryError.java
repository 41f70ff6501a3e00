/*
 * Status type, not java.lang's error, whose shared OUT_OF_MEMORY instance carries code 7003.
 */
package app.errors;

public final class OutOfMemoryError extends StatusCode {
    public static final OutOfMemoryError OUT_OF_MEMORY = new OutOfMemoryError(7003, "Out of memory");

    public OutOfMemoryError(int code, String message) {
        super(code, message);
    }
}
