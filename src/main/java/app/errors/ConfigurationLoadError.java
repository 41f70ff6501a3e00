/*
 * Status type for configuration that failed to load; shared CONFIGURATION_LOAD_FAILED instance
 * carries code 6003.
 */
package app.errors;

public final class ConfigurationLoadError extends StatusCode {
    public static final ConfigurationLoadError CONFIGURATION_LOAD_FAILED = new ConfigurationLoadError(6003, "Failed to load configuration");

    public ConfigurationLoadError(int code, String message) {
        super(code, message);
    }
}
