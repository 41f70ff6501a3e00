package app.config;

import com.typesafe.config.ConfigIncluder;

import java.util.Objects;

/**
 * A set of options related to parsing.
 *
 * <p>
 * This object is immutable, so the "setters" return a new object.
 */
public final class ConfigParseOptions {
    public final int syntax;
    public final String originDescription;     // may be null
    public final boolean allowMissing;
    public final ConfigIncluder includer;
    public final ClassLoader classLoader;

    /**
     * Stores every argument as given; nothing is validated or defaulted here.
     */
    public ConfigParseOptions(
            int syntax, String originDescription,
            boolean allowMissing,
            ConfigIncluder includer,
            ClassLoader classLoader) {
        this.syntax = syntax;
        this.originDescription = originDescription;
        this.allowMissing = allowMissing;
        this.includer = includer;
        this.classLoader = classLoader;
    }

    /**
     * Returns options with the given syntax, or this instance if it is unchanged.
     */
    public final ConfigParseOptions withSyntax(final int syntax) {
        // Returning this when nothing changes avoids allocating a copy for no-op calls.
        return this.syntax == syntax ? this :
                new ConfigParseOptions(syntax, originDescription, allowMissing, includer, classLoader);
    }

    /**
     * Returns options with the given origin description, or this instance if it is unchanged.
     */
    public final ConfigParseOptions withOriginDescription(final String originDescription) {
        // Objects.equals makes this null-safe: two null descriptions count as unchanged and return
        // this.
        return Objects.equals(this.originDescription, originDescription) ? this :
                new ConfigParseOptions(syntax, originDescription, allowMissing, includer, classLoader);
    }

    /**
     * Returns options with the given allow-missing flag, or this instance if it is unchanged.
     */
    public final ConfigParseOptions withAllowMissing(final boolean allowMissing) {
        // Same rule as the other setters: an unchanged flag returns this instance.
        return this.allowMissing == allowMissing ? this :
                new ConfigParseOptions(syntax, originDescription, allowMissing, includer, classLoader);
    }

    /**
     * Returns options with the given includer, or this instance if it is the same one.
     */
    public final ConfigParseOptions withIncluder(final ConfigIncluder includer) {
        // Compares by reference, so an equal but distinct includer still yields a new object.
        return this.includer == includer ? this :
                new ConfigParseOptions(syntax, originDescription, allowMissing, includer, classLoader);
    }
}
