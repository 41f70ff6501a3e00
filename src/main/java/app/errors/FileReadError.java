/*
 * Status type for failed file reads; shared FILE_READ_FAILED instance carries code 3002.
 */
package app.errors;

public final class FileReadError extends StatusCode {
    public static final FileReadError FILE_READ_FAILED = new FileReadError(3002, "Failed to read file");

    public FileReadError(int code, String message) {
        super(code, message);
    }
}
