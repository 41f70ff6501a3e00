/*
 * A Supplier that returns the object it was built with. Two suppliers are equal when their objects
 * are both null or equal.
 */
package app.util.functional;

import java.io.Serializable;
import java.util.Arrays;

public final class InstanceSupplier implements Supplier, Serializable {
    public final Object instance;

    public InstanceSupplier(Object instance) {
        this.instance = instance;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof InstanceSupplier) {
            InstanceSupplier that = (InstanceSupplier) o;
            return this.instance == that.instance
                    || (this.instance != null && this.instance.equals(that.instance));
        }
        return false;
    }

    @Override
    public Object get() {
        return instance;
    }

    @Override
    public int hashCode() {
        // Hashing a one-element array gives 31 plus the object's hash, for example 36 for a hash
        // of 5, or 31 for null.
        return Arrays.hashCode(new Object[] {instance});
    }

    @Override
    public String toString() {
        return "Suppliers.ofInstance(" + instance + ")";
    }
}
