/*
 * Holds DEFAULT, an AuthConfig built once in the static block from five EmptyCollections.EMPTY
 * references and false.
 */
package app.auth.core;

import app.collections.EmptyCollections;

public abstract class AuthDefaults {

    public static final AuthConfig DEFAULT;

    static {
        EmptyCollections emptyCollections = EmptyCollections.EMPTY;
        DEFAULT = new AuthConfig(emptyCollections, emptyCollections, emptyCollections, emptyCollections, emptyCollections, false);
    }
}
