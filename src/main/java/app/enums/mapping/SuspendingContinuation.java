/*
 * Holds one resumable call's captured object, result and label: invokeSuspend stores the resumed
 * value, sets label's sign bit, then calls wh.a_2.e with itself.
 */
package app.enums.mapping;

import ef.g_2;

public final class SuspendingContinuation extends oe.c_2 {
    public g_2 captured;
    public Object result;
    public int label;

    public SuspendingContinuation(me.c_2 p0) {
        super(p0);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        this.label |= Integer.MIN_VALUE;
        return wh.a_2.e(null, null, this);
    }
}
