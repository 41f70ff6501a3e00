/*
 * Adapter reporting resolved, unlocked and clean, with ProgressNever as progress state. Its result
 * is the envelope's secondary value, taken over without any mapping.
 */
package app.network;

import app.base.AbstractWrapper;
import kotlin.coroutines.Continuation;
import app.config3.ProgressBarState;
import app.config3.ProgressNever;
import app.model3.Envelope;

public final class FeedQueryAdapter extends AbstractWrapper {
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
        return ProgressNever.INSTANCE;
    }

    @Override
    public Object resolveWith(Envelope envelope) {
        return envelope != null ? envelope.secondary : null;
    }

    @Override
    public Object invokeWithTag(Object payload, String clientId, Continuation callback) {
        DiscoveredDeviceCompanion request = (DiscoveredDeviceCompanion) payload;
        // Not supported: always fails.
        throw null;
    }

    public FeedQueryAdapter(Object state) {
        super(state);
    }
}
