/*
 * Adapter with constant flags (resolved, unlocked, clean) and ProgressHidden as its progress
 * state. It maps a response by taking the envelope's secondary value unchanged.
 */
package app.network;

import app.base.AbstractWrapper;
import kotlin.coroutines.Continuation;
import app.config3.ProgressBarState;
import app.config3.ProgressHidden;
import app.model3.Envelope;

public final class CounterQueryAdapter extends AbstractWrapper {
    @Override
    public boolean isResolved() {
        return true;
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public boolean isDirty() {
        return false;
    }

    @Override
    public ProgressBarState getState() {
        return ProgressHidden.INSTANCE;
    }

    @Override
    public Object resolveWith(Envelope envelope) {
        return envelope != null ? envelope.secondary : null;
    }

    @Override
    public Object invokeWithTag(Object payload, String clientId, Continuation callback) {
        CounterQueryParams request = (CounterQueryParams) payload;
        // Not supported: always fails.
        throw null;
    }

    public CounterQueryAdapter(Object state) {
        super(state);
    }
}
