package app.config;

import configsupport.ConfigOrigin;

import configsupport.ResolveException;


public final class ConfigSubstitutionException extends ConfigBaseException {

    public final String path;

    public ConfigSubstitutionException(ConfigOrigin origin, String path, ResolveException cause) {
        // The message names the unresolved path, as in "Could not resolve substitution to a value:
        // a.b".
        super(origin, ("Could not resolve substitution to a value: " + path), cause);
        this.path = path;
    }
    /**
     * Rewraps an earlier failure with a new origin and message, keeping its path and chaining it
     * as the cause.
     */
    public ConfigSubstitutionException(ConfigSubstitutionException original, ConfigOrigin origin, String message) {
        super(origin, message, original);
        this.path = original.path;
    }
}
