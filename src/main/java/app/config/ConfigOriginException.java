/*
 * Final origin-bearing config error whose message gets the origin description as a prefix from the
 * base class.
 */
package app.config;

import com.typesafe.config.ConfigOrigin;

public final class ConfigOriginException extends ConfigException {
    public ConfigOriginException(ConfigOrigin origin,
            String message, Throwable cause) {
        super(origin, message, cause);
    }
}
