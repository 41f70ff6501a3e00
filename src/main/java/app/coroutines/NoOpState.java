/*
 * Stateless marker: any two NoOpState instances are equal, and all share one constant hash.
 */
package app.coroutines;

public final class NoOpState {

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class<?> cls = obj.getClass();
            // A matching class alone decides equality, since there are no fields.
            if (NoOpState.class == cls) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        return Boolean.hashCode(false);
    }
}
