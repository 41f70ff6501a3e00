package app.config;

public final class ConfigWrapperException extends ConfigBaseException {
    public ConfigWrapperException(String message, Exception cause) {
        // Passes message and cause unchanged to ConfigBaseException; no origin is supplied.
        super(message, cause);
    }
}
