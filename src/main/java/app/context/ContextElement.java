/*
 * Wraps a p_2 delegate as an element keyed by the static Key. fold hands this element to the
 * operation, while get, minusKey and plus forward to static helpers on wh.a_2. o ignores its index
 * argument and returns the delegate's F() list.
 */
package app.context;

import app.processing.k0_2;

import java.util.List;

import xe.n_2;

import z0.p_2;

public final class ContextElement implements k0_2, me.f_2 {
    public static final p6.f_2 Key = new p6.f_2(15);
    public final p_2 delegate;

    public ContextElement(p_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object fold(Object r, n_2 operation) {
        return operation.invoke(r, this);
    }

    @Override
    public final me.f_2 get(me.g_2 key) {
        return wh.a_2.p(this, key);
    }

    @Override
    public final me.g_2 getKey() {
        return Key;
    }

    @Override
    public final me.h_2 minusKey(me.g_2 key) {
        return wh.a_2.H(this, key);
    }

    /**
     * The Integer argument is never read, so every index gives the same list that delegate.F()
     * returns.
     */
    @Override
    public final List o(Integer index) {
        return delegate.F();
    }

    @Override
    public final me.h_2 plus(me.h_2 context) {
        return wh.a_2.N(this, context);
    }
}
