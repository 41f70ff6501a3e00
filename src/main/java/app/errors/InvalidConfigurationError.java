/*
 * Status type for invalid configuration; shared INVALID_CONFIGURATION instance carries code 6002.
 */
package app.errors;

public final class InvalidConfigurationError extends StatusCode {
    public static final InvalidConfigurationError INVALID_CONFIGURATION = new InvalidConfigurationError(6002, "Invalid configuration");

    public InvalidConfigurationError(int code, String message) {
        super(code, message);
    }
}
