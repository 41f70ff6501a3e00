/*
 * Propagates a cancelled flag to the IdValue stored as a WorkSpec's client. On cancel it drops the
 * client's open HTTP connection; when cancellation is lifted and listeners remain, it asks the
 * client to reconnect.
 */
package app.download;

import java.net.HttpURLConnection;
import java.util.LinkedHashSet;

import realtime.Dependency;
import realtime.IdValue;

import work.WorkSpec;

public final class CancelController {

    public final WorkSpec connection;

    public CancelController(
            Dependency appHiddenStateHook,
            Dependency appVisibleChecker,
            Dependency applicationContext,
            WorkSpec connection
    ) {
        this.connection = connection;
    }

    /**
     * Locks the WorkSpec, then the controller's lock, so the flag on the controller and on its
     * fetcher change together.
     */
    public void setCancelled(boolean value) {
        synchronized (connection) {
            IdValue controller = (IdValue) connection.client;
            synchronized (controller.lock) {
                controller.cancelled = value;
                if (controller.fetcher != null) {
                    controller.fetcher.cancelled = value;
                }

                // Cancelling disconnects any HttpURLConnection already open; clearing the flag
                // leaves the connection untouched.
                if (value) {
                    HttpURLConnection already = controller.connection;
                    if (already != null) {
                        already.disconnect();
                    }
                }
            }

            if (!value) {
                synchronized (connection) {
                    if (!((LinkedHashSet) connection.listeners).isEmpty()) {
                        ((IdValue) connection.client).reconnect(0L);
                    }
                }
            }
        }
    }
}
