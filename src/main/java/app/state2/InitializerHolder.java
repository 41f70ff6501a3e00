package app.state2;

import xe.VoidAction;

/**
 * Mutable value slot paired with a fixed initializer action.
 */
public final class InitializerHolder {
    public final VoidAction initializer;
    public Object value;

    public InitializerHolder(Object value, VoidAction initializer) {
        this.initializer = initializer;
        this.value = value;
    }
}
