/*
 * Status type for invalid file formats; shared INVALID_FILE_FORMAT instance carries code 3007.
 */
package app.errors;

public final class InvalidFileFormatError extends StatusCode {
    public static final InvalidFileFormatError INVALID_FILE_FORMAT = new InvalidFileFormatError(3007, "Invalid file format");

    public InvalidFileFormatError(int code, String message) {
        super(code, message);
    }
}
