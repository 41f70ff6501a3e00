/*
 * Status type for denied file access; shared FILE_ACCESS_DENIED instance carries code 3005.
 */
package app.errors;

public final class FileAccessDeniedError extends StatusCode {
    public static final FileAccessDeniedError FILE_ACCESS_DENIED = new FileAccessDeniedError(3005, "File access denied");

    public FileAccessDeniedError(int code, String message) {
        super(code, message);
    }
}
