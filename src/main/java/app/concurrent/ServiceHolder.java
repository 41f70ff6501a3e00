/*
 * Holds one required y1_2 delegate behind the ServiceConnector interface.
 */
package app.concurrent;

import app.util.Checks;

import java.util.concurrent.ConcurrentHashMap;

import app.adapter.y1_2;

public final class ServiceHolder implements ServiceConnector {
    /**
     * Volatile, so a holder written here by one thread is seen by reads on other threads.
     */
    public static volatile ServiceHolder instance;
    public final y1_2 delegate;

    public ServiceHolder(y1_2 delegate) {
        Checks.requireNonNull(delegate);
        this.delegate = delegate;
        // the map is created but not retained
        new ConcurrentHashMap<>();
    }
}
