package app.navigation;

/**
 * Immutable pairing of a name with a SelectionInfo handle.
 */
public final class NamedHandle {
    public final String name;
    public final SelectionInfo handle;

    public NamedHandle(String name, SelectionInfo handle) {
        super();
        this.name = name;
        this.handle = handle;
    }
}
