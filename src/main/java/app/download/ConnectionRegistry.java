/*
 * ConnectionStatus that fans a cancelled flag out to every CancelController in LogTags.instances.
 */
package app.download;

import java.util.Collection;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import app.cache.ConnectionStatus;

public final class ConnectionRegistry implements ConnectionStatus {

    public static final AtomicReference<ConnectionRegistry> instance = new AtomicReference<>();

    @Override
    public void onStateChanged(boolean cancelled) {
        Random random = LogTags.random;
        // The LogTags class monitor is held outside the WorkSpec and controller locks that each
        // setCancelled call takes.
        synchronized (LogTags.class) {
            for (CancelController controller : (Collection<CancelController>) LogTags.instances.values()) {
                controller.setCancelled(cancelled);
            }
        }
    }
}
