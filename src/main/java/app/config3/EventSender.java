package app.config3;

import android.app.Application;

import app.compose2.DialogCoroutine;
import app.datastore.DataStoreHolder;
import app.enums.ConnectionStatus;

public final class EventSender {
    public final Application application;

    public EventSender(Application application) {
        this.application = application;
    }

    /**
     * Writes the event through the data store and returns the suspended marker while that write is
     * pending, otherwise the unit value.
     */
    public final Object sendEvent(String category, String action, oe.c_2 continuation) {
        l4.a_2 delegate = DataStoreHolder.delegate;
        ef.w_2 property = DataStoreHolder.properties[0];
        i4.f_2 dataStore = (i4.f_2) delegate.getValue(application, property);
        DialogCoroutine event = new DialogCoroutine(category, action, null, 1);
        Object result = dataStore.a(new ConnectionStatus(event, null, 1), continuation);
        ie.b0_2 unit = kotlin.Unit.INSTANCE;
        // Any finished result collapses to unit, so callers never see what the store returned.
        if (result != ne.a_2.COROUTINE_SUSPENDED) {
            result = unit;
        }
        if (result == ne.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return unit;
    }
}
