/*
 * Field-free marker type whose instances all hash to 0.
 */
package app.coroutines;

import app.collections.EmptyValue;

public final class SingletonMarker {
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SingletonMarker.class != obj.getClass()) {
            return false;
        }
        // Once the class matches, the answer comes from EmptyValue.INSTANCE compared with itself,
        // independent of obj.
        EmptyValue value = EmptyValue.INSTANCE;
        return value.equals(value);
    }

    public final int hashCode() {
        return 0;
    }
}
