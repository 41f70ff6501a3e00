/*
 * Fetches comments for the id in an IdParams payload through HttpConfig.getComments and turns the
 * envelope's primary list of CommentDTO into comment models. All three flags report true and
 * progress is ProgressAlways.
 */
package app.network;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.base.AbstractWrapper;
import app.collections.CollectionUtilsKt;
import kotlin.coroutines.Continuation;
import app.config3.EventSender;
import app.config3.ProgressAlways;
import app.config3.ProgressBarState;
import app.markdown.CommentDTO;
import app.markdown.CommentSupport;
import app.model3.Envelope;
import app.network.api.ApiDataSource;
import app.network.api.HttpConfig;

public final class IdListQueryAdapter extends AbstractWrapper {
    /**
     * Declared as ApiDataSource but cast to HttpConfig on each call, so the instance passed in
     * must be an HttpConfig or invokeWithTag throws ClassCastException.
     */
    public final ApiDataSource source;

    public IdListQueryAdapter(ApiDataSource source, EventSender state) {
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
        // A null envelope or null primary list yields null; an empty list yields an empty list.
        if(envelope != null) {
            List rawComments = (List) envelope.primary;
            if(rawComments != null) {
                // Presized through the helper with 10 as its fallback; conversion is one-to-one in
                // source order, so three DTOs give a three-element list.
                Collection items = new ArrayList(CollectionUtilsKt.collectionSizeOrDefault(rawComments, 10));
                Iterator iterator = rawComments.iterator();
                while(iterator.hasNext()) {
                    CommentDTO item;
                    item = (CommentDTO) iterator.next();
                    items.add(CommentSupport.toComment(item));
                }
                return items;
            }
        }
        return null;
    }

    @Override
    public Object invokeWithTag(Object payload, String clientId, Continuation callback) {
        long productId = ((IdParams) payload).id;
        return ((HttpConfig) this.source).getComments(clientId, productId, callback);
    }
}
