/*
 * Status type for missing files; shared FILE_NOT_FOUND instance carries code 3001.
 */
package app.errors;

public final class FileNotFoundError extends StatusCode {
    public static final FileNotFoundError FILE_NOT_FOUND = new FileNotFoundError(3001, "File not found");

    public FileNotFoundError(int code, String message) {
        super(code, message);
    }
}
