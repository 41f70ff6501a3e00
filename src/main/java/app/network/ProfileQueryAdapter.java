/*
 * Updates a basket item's count through HttpConfig.updateBasketItem, taking productId and count
 * from a DpadCodeDefinitionsCompanion payload. Flags are resolved-only with ProgressNever, and the
 * result is the envelope's secondary value without conversion.
 */
package app.network;

import app.base.AbstractWrapper;
import kotlin.coroutines.Continuation;
import app.config3.EventSender;
import app.config3.ProgressBarState;
import app.config3.ProgressNever;
import app.model3.Envelope;
import app.network.api.ApiDataSource;
import app.network.api.HttpConfig;

public final class ProfileQueryAdapter extends AbstractWrapper {
    public final HttpConfig source;

    public ProfileQueryAdapter(HttpConfig source, EventSender state) {
        super(state);
        this.source = source;
    }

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
        // A null envelope maps to null; otherwise secondary is returned untouched, so its type is
        // whatever the envelope carries.
        return envelope != null ? envelope.secondary : null;
    }

    @Override
    public Object invokeWithTag(Object payload, String clientId, Continuation callback) {
        DpadCodeDefinitionsCompanion request = (DpadCodeDefinitionsCompanion) payload;
        return ((HttpConfig) this.source).updateBasketItem(clientId, request.productId, request.count, callback);
    }
}
