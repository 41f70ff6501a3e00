/*
 * Status type for configuration that is not found; shared CONFIGURATION_NOT_FOUND instance carries
 * code 6001.
 */
package app.errors;

public final class ConfigurationNotFoundError extends StatusCode {
    public static final ConfigurationNotFoundError CONFIGURATION_NOT_FOUND = new ConfigurationNotFoundError(6001, "Configuration not found");

    public ConfigurationNotFoundError(int code, String message) {
        super(code, message);
    }
}
