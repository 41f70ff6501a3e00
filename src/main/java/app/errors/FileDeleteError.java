/*
 * Status type for failed file deletion; shared FILE_DELETE_FAILED instance carries code 3004.
 */
package app.errors;

public final class FileDeleteError extends StatusCode {
    public static final FileDeleteError FILE_DELETE_FAILED = new FileDeleteError(3004, "Failed to delete file");

    public FileDeleteError(int code, String message) {
        super(code, message);
    }
}
