/*
 * Forwards the enabled flag, content and composer to tl.c_2.b and returns Unit; the integer
 * argument is unboxed but ignored.
 */
package app.backnav;


import xe.n_2;

import z0.p_2;
import z0.q_2;

public final class FlagLambda implements n_2 {
    public final n_2 content;
    public final boolean enabled;
    public final int flags;

    public FlagLambda(boolean z, n_2 content, int i) {
        this.enabled = z;
        this.content = content;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is always set on flags before q_2.J converts them.
        tl.c_2.b(this.enabled, this.content, composer, q_2.J(this.flags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
