/*
 * Answers NetworkStatus by asking the Android ConnectivityManager about the current active network
 * on every call, with nothing cached between calls.
 */
package app.net.status;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

public final class AndroidNetworkStatus implements NetworkStatus {
    public final ConnectivityManager connectivityManager;

    public AndroidNetworkStatus(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    @Override
    public final boolean isOnline() {
        NetworkCapabilities networkCapabilities = this.connectivityManager.getNetworkCapabilities(this.connectivityManager.getActiveNetwork());
        // Null capabilities count as offline, as when no network is active.
        return networkCapabilities != null && networkCapabilities.hasCapability(12);
    }
}
