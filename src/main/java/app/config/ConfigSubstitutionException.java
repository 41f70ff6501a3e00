/*
 * Config error for a substitution that could not be resolved; it keeps the unresolved path as a
 * field.
 */
package app.config;

import com.typesafe.config.ConfigOrigin;



public final class ConfigSubstitutionException extends ConfigException {

    public final String path;

    public ConfigSubstitutionException(ConfigOrigin origin, String path, Exception cause) {
        super(origin, ("Could not resolve substitution to a value: " + path), cause);
        this.path = path;
    }
    /**
     * Wraps an earlier failure with a new origin and message, chains it as the cause and reuses
     * its path.
     */
    public ConfigSubstitutionException(ConfigSubstitutionException original, ConfigOrigin origin, String message) {
        super(origin, message, original);
        this.path = original.path;
    }
}
