/*
 * NavDestination subtype whose equality and hash build on the superclass and add only an
 * exact-type check.
 */
package app.navigation;

public final class NestedSpan extends NavDestination {
    public NestedSpan(NavigatorBackStackHolder holder) {
        super(holder);
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(obj == null || !(obj instanceof NestedSpan)) {
            return false;
        }

        return super.equals(obj);
    }

    /**
     * Derived only from super.hashCode, in step with equals deferring to super.equals once the
     * type matches.
     */
    @Override
    public int hashCode() {
        return super.hashCode() * 961;
    }
}
