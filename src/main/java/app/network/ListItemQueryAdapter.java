/*
 * Loads the address list through HttpConfig.getAddresses and converts each AddressDTO in the
 * envelope's primary list with AddressUiKt.toAddressItem. All flags report true and progress is
 * ProgressAlways. The payload carries no data and only has to be Unit.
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
import kotlin.Unit;
import app.markdown.AddressDTO;
import app.markdown.AddressUiKt;
import app.model3.Envelope;
import app.network.api.ApiDataSource;
import app.network.api.HttpConfig;

public final class ListItemQueryAdapter extends AbstractWrapper {
    public final HttpConfig source;

    public ListItemQueryAdapter(HttpConfig source, EventSender state) {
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
        if(envelope != null) {
            List addressResponse = (List) envelope.primary;
            if(addressResponse != null) {
                // Capacity comes from the helper with 10 as fallback; conversion is one-to-one in
                // order, an empty list gives an empty list, and a null primary falls through to
                // null.
                Collection items = new ArrayList(CollectionUtilsKt.collectionSizeOrDefault(addressResponse, 10));
                Iterator iterator = addressResponse.iterator();
                while(iterator.hasNext()) {
                    AddressDTO address;
                    address = (AddressDTO) iterator.next();
                    items.add(AddressUiKt.toAddressItem(address));
                }
                return (List) items;
            }
        }
        return null;
    }

    @Override
    public Object invokeWithTag(Object payload, String clientId, Continuation callback) {
        // The Unit cast only checks the payload type; the request depends on clientId and callback
        // alone.
        Unit idValue = (Unit) payload;
        return ((HttpConfig) this.source).getAddresses(clientId, callback);
    }
}
