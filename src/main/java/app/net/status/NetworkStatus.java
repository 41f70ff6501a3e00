/*
 * Reports connectivity through isOnline. alwaysOnline is a shared instance that never reports
 * offline.
 */
package app.net.status;

public interface NetworkStatus {
    AlwaysOnlineStatus alwaysOnline = new AlwaysOnlineStatus();

    boolean isOnline();
}
