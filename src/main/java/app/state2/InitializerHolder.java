/*
 * Holds a mutable value next to the Function0 initializer given at construction; only value can
 * change afterward.
 */
package app.state2;

import kotlin.jvm.functions.Function0;

public final class InitializerHolder {
    public final Function0 initializer;
    public Object value;

    public InitializerHolder(Object value, Function0 initializer) {
        this.initializer = initializer;
        this.value = value;
    }
}
