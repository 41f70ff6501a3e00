/*
 * Fetches one product by ListQueryParams.productId through HttpConfig.getProduct and maps the
 * envelope's primary ProductDTO with MarkdownRenderer.toModel. All three flags are true and
 * progress is ProgressAlways.
 */
package app.network;

import app.base.AbstractWrapper;
import kotlin.coroutines.Continuation;
import app.config3.EventSender;
import app.config3.ProgressAlways;
import app.config3.ProgressBarState;
import app.markdown.MarkdownRenderer;
import app.markdown.ProductDTO;
import app.model3.Envelope;
import app.network.api.ApiDataSource;
import app.network.api.HttpConfig;

public final class ListQueryAdapter extends AbstractWrapper {
    public final HttpConfig source;

    public ListQueryAdapter(HttpConfig source, EventSender state) {
        super(state);
        this.source = source;
    }

    @Override
    public boolean isResolved() {
        return true;
    }

    @Override
    public boolean isLocked() {
        return true;
    }

    @Override
    public boolean isDirty() {
        return true;
    }

    @Override
    public ProgressBarState getState() {
        return ProgressAlways.INSTANCE;
    }

    @Override
    public Object resolveWith(Envelope envelope) {
        // A null envelope or null primary gives null; otherwise exactly one model is built from
        // the single DTO, with no list handling.
        if(envelope != null) {
            ProductDTO product = (ProductDTO) envelope.primary;
            if(product != null) {
                return MarkdownRenderer.toModel(product);
            }
        }
        return null;
    }

    @Override
    public Object invokeWithTag(Object payload, String clientId, Continuation callback) {
        ListQueryParams request = (ListQueryParams) payload;
        // Only productId is read from the request; a payload of another type fails the cast.
        return ((HttpConfig) this.source).getProduct(clientId, request.productId, callback);
    }
}
