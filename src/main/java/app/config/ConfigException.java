/*
 * Base unchecked config error. One constructor puts the origin's description in front of the
 * message, so its origin must not be null; the other constructor leaves origin null.
 */
package app.config;

import com.typesafe.config.ConfigOrigin;

import java.io.Serializable;

public abstract class ConfigException extends RuntimeException implements Serializable {
    /**
     * Transient, so it is null again after deserialization.
     */
    public final transient ConfigOrigin origin;

    public ConfigException(ConfigOrigin origin, String message, Throwable cause) {
        super(origin.description() + ": " + message, cause);

        this.origin = origin;
    }

    public ConfigException(String message, Exception cause) {
        super(message, cause);
        this.origin = null;
    }
}
