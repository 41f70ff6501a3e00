/*
 * Status type for corrupted data; shared DATA_CORRUPTED instance carries code 4006.
 */
package app.errors;

public final class DataCorruptedError extends StatusCode {
    public static final DataCorruptedError DATA_CORRUPTED = new DataCorruptedError(4006, "Data is corrupted");

    public DataCorruptedError(int code, String message) {
        super(code, message);
    }
}
