/*
 * Status type for general configuration errors; shared CONFIGURATION instance carries code 6000.
 */
package app.errors;

public final class ConfigurationError extends StatusCode {
    public static final ConfigurationError CONFIGURATION = new ConfigurationError(6000, "Configuration error occurred");

    public ConfigurationError(int code, String message) {
        super(code, message);
    }
}
