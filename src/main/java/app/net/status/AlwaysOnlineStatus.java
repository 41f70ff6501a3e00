/*
 * A NetworkStatus that reports online on every call, with no check.
 */
package app.net.status;

public final class AlwaysOnlineStatus implements NetworkStatus {
    @Override
    public final boolean isOnline() {
        return true;
    }
}
