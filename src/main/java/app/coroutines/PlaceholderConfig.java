/*
 * Holds one packed long size and compares instances by it through SizeValues.
 */
package app.coroutines;

import app.geometry.SizeValues;


public final class PlaceholderConfig {

    public final long size;

    public PlaceholderConfig(long j) {
        this.size = j;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PlaceholderConfig) {
            PlaceholderConfig placeholderConfig = (PlaceholderConfig) obj;
            if (SizeValues.areEqual(this.size, placeholderConfig.size)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        int i = Long.hashCode(this.size) * 31;
        // Adds the constant Integer.hashCode(3), which is 3, to the size hash times 31. For a size
        // of 0 the result is 0 * 31 + 3 = 3.
        return Integer.hashCode(3) + i;
    }

    public final String toString() {
        return ("PlaceholderConfig(size=" + SizeValues.format(this.size));
    }
}
