/*
 * Status type for failed file writes; shared FILE_WRITE_FAILED instance carries code 3003.
 */
package app.errors;

public final class FileWriteError extends StatusCode {
    public static final FileWriteError FILE_WRITE_FAILED = new FileWriteError(3003, "Failed to write file");

    public FileWriteError(int code, String message) {
        super(code, message);
    }
}
