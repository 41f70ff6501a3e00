/*
 * Key type with no state: every EmptyKey instance equals every other, and all hash to 0.
 */
package app.coroutines;

public final class EmptyKey {
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj != null && EmptyKey.class == obj.getClass();
    }

    public final int hashCode() {
        return 0;
    }
}
