/*
 * DeferredValue whose evaluate runs a stored action, with mode fixed by the constructor used. The
 * three-argument constructor sets mode 0. The two-argument one passes true to the superclass and
 * sets mode 1.
 */
package app.deferred;

import xe.a_2;

public final class DeferredLongValue extends DeferredValue {
    public final int mode;
    public final a_2 action;

    public DeferredLongValue(String str, boolean z, a_2 action) {
        super(str, z);
        this.mode = 0;
        this.action = action;
    }

    // Mode 0 only runs the action and reports -1; otherwise the action's result is the value.
    @Override
    public final long evaluate() {
        switch (this.mode) {
            case 0:
                this.action.invoke();
                return -1L;
            default:
                // The action must return a Number, or this fails with ClassCastException; a
                // fractional result is truncated by longValue.
                return ((Number) this.action.invoke()).longValue();
        }
    }

    public DeferredLongValue(String str, a_2 action) {
        super(str, true);
        this.mode = 1;
        this.action = action;
    }
}
