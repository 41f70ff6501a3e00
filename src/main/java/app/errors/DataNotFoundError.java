/*
 * Status type for data not found; shared DATA_NOT_FOUND instance carries code 4005.
 */
package app.errors;

public final class DataNotFoundError extends StatusCode {
    public static final DataNotFoundError DATA_NOT_FOUND = new DataNotFoundError(4005, "Data not found");

    public DataNotFoundError(int code, String message) {
        super(code, message);
    }
}
