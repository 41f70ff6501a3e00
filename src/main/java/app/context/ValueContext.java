/*
 * A BaseContext subclass whose constructor always passes 0 to the superclass.
 */
package app.context;

public final class ValueContext extends BaseContext {
    public ValueContext(Object value) {
        super(0);
    }
}
