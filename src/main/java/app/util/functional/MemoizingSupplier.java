/*
 * Calls the delegate once on the first get and returns the cached result after that. The delegate
 * is kept, so toString reads the initialized flag instead.
 */
package app.util.functional;


import java.io.Serializable;

public final class MemoizingSupplier implements Supplier, Serializable {
    public final Supplier delegate;
    /**
     * The flag is transient, so a deserialized copy starts uninitialized and calls the delegate
     * again. If the delegate throws, nothing is cached and the next get retries.
     */
    public transient volatile boolean initialized;
    public transient Object value;

    public MemoizingSupplier(Supplier delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        // A 2-field variant of Double Checked Locking.
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    Object t = delegate.get();
                    value = t;
                    initialized = true;
                    return t;
                }
            }
        }
        return value;
    }

    @Override
    public String toString() {
        Object o =
                initialized
                        ? "<supplier that returned " + value + ">"
                        : delegate;
        return "Suppliers.memoize(" + o + ")";
    }
}
