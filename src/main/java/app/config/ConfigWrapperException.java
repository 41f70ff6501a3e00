/*
 * Config error that has no origin, only a message and a cause.
 */
package app.config;

public final class ConfigWrapperException extends ConfigException {
    public ConfigWrapperException(String message, Exception cause) {
        super(message, cause);
    }
}
