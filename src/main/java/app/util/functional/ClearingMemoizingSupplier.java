/*
 * Calls the delegate on the first get, caches the result and then drops the delegate reference.
 * Later calls return the cached value without locking. The class has no constructor, so delegate
 * must be set before the first get.
 */
package app.util.functional;


import java.util.Objects;

public final class ClearingMemoizingSupplier implements Supplier {
    public volatile Supplier delegate;
    public volatile boolean initialized;
    public Object value;

    @Override
    public Object get() {
        // A 2-field variant of Double Checked Locking.
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    Supplier delegate = this.delegate;
                    Objects.requireNonNull(delegate);
                    Object t = delegate.get();
                    // The value is written before the volatile initialized flag, so a thread that
                    // sees the flag as true also sees the value.
                    value = t;
                    initialized = true;
                    this.delegate = null;
                    return t;
                }
            }
        }
        return value;
    }

    @Override
    public String toString() {
        Supplier delegate = this.delegate;
        Object o =
                delegate == null
                        ? "<supplier that returned " + value + ">"
                        : delegate;
        return "Suppliers.memoize(" + o + ")";
    }
}
