package app.config3;

import android.app.Application;

import app.datastore.DataStoreHolder;
import kotlin.coroutines.Continuation;

public final class EventSender {
    public final Application application;

    public EventSender(Application application) {
        this.application = application;
    }

    /**
     * Writes the event through the data store and returns the suspended marker while that write is
     * pending, otherwise the unit value: the action under the category's key.
     */
    public final Object sendEvent(String category, String action, Continuation continuation) {
        return DataStoreHolder.write(application, category, action, continuation);
    }
}
