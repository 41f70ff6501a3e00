/*
 * Status type for out-of-range values; shared VALUE_OUT_OF_RANGE instance carries code 8003.
 */
package app.errors;

public final class ValueOutOfRangeError extends StatusCode {
    public static final ValueOutOfRangeError VALUE_OUT_OF_RANGE = new ValueOutOfRangeError(8003, "Value out of range");

    public ValueOutOfRangeError(int code, String message) {
        super(code, message);
    }
}
