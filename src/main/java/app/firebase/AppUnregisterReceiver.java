/*
 * One-shot broadcast receiver: on a broadcast it asks every registered AiState to initialize its
 * components while holding the shared lock, then unregisters itself.
 */
package app.firebase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.atomic.AtomicReference;

import o.d_2;

public final class AppUnregisterReceiver extends BroadcastReceiver {
    public static final AtomicReference instanceRef = new AtomicReference();
    public final Context context;

    public AppUnregisterReceiver(Context context2) {
        this.context = context2;
    }

    @Override
    public final void onReceive(Context context2, Intent intent) {
        // The whole loop holds AiState.lock, and unregistering happens only after the lock is
        // released.
        synchronized (AiState.lock) {
            for (AiState app : (Iterable<AiState>) (d_2) AiState.instances.values()) {
                app.initializeComponents();
            }
        }
        // Uses the context given at construction, not the one passed to onReceive, so it must be
        // the context the receiver was registered with.
        this.context.unregisterReceiver(this);
    }
}
