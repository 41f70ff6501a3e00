/*
 * Final config error that hands origin, message and cause unchanged to ConfigException.
 */
package app.config;

import com.typesafe.config.ConfigOrigin;

public final class ConfigOriginCauseException extends ConfigException {
    public ConfigOriginCauseException(ConfigOrigin origin, String message, Throwable cause) {
        super(origin, message, cause);
    }
}
