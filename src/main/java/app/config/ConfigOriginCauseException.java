package app.config;

import configsupport.ConfigOrigin;

public final class ConfigOriginCauseException extends ConfigBaseException {
    public ConfigOriginCauseException(ConfigOrigin origin, String message, Throwable cause) {
        // Passes origin, message and cause unchanged to ConfigBaseException.
        super(origin, message, cause);
    }
}
