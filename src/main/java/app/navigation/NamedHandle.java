/*
 * Immutable pairing of a name with an androidx NavArgument, both fixed in the constructor and
 * exposed as public final fields.
 */
package app.navigation;

public final class NamedHandle {
    public final String name;
    public final androidx.navigation.NavArgument handle;

    public NamedHandle(String name, androidx.navigation.NavArgument handle) {
        super();
        this.name = name;
        this.handle = handle;
    }
}
