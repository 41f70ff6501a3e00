/*
 * General data status type; shared DATA_ERROR instance carries code 4000.
 */
package app.errors;

public final class DataError extends StatusCode {
    public static final DataError DATA_ERROR = new DataError(4000, "Data error occurred");

    public DataError(int code, String message) {
        super(code, message);
    }
}
