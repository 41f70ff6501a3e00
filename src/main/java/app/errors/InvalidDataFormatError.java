/*
 * Status type for invalid data formats; shared INVALID_DATA_FORMAT instance carries code 4002.
 */
package app.errors;

public final class InvalidDataFormatError extends StatusCode {
    public static final InvalidDataFormatError INVALID_DATA_FORMAT = new InvalidDataFormatError(4002, "Invalid data format");

    public InvalidDataFormatError(int code, String message) {
        super(code, message);
    }
}
