/*
 * Reacts to background state changes by walking every AiState whose background listeners are
 * enabled. For each reference in such an app's listener list, coming to the foreground calls
 * onForeground on the referenced app's foreground handler; going to the background only logs.
 */
package app.firebase;

import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import app.cache.ConnectionStatus;
import app.core3.ForegroundHandler;

public final class BackgroundStateListener implements ConnectionStatus {
    public static final AtomicReference instanceRef = new AtomicReference();

    @Override
    public final void onBackgroundStateChanged(boolean inBackground) {
        synchronized (AiState.lock) {
            // The instances are copied into a list under the lock, so the loop works on a snapshot
            // of the map's values.
            ArrayList arrayList = new ArrayList(AiState.instances.values());
            int size = arrayList.size();
            int index = 0;
            while (index < size) {
                Object obj = arrayList.get(index);
                index++;
                AiState firebaseApp = (AiState) obj;
                if (firebaseApp.backgroundListenersEnabled.get()) {
                    Log.d("FirebaseApp", "Notifying background state change listeners.");
                    // The cast requires a CopyOnWriteArrayList; iterating one sees a fixed
                    // snapshot even if listeners are added meanwhile.
                    for (FirebaseAppRef ref : (CopyOnWriteArrayList<FirebaseAppRef>) firebaseApp.backgroundStateListeners) {
                        AiState listenerApp = ref.app;
                        // With inBackground true the loop runs but calls nothing. The handler
                        // comes from the listener's own app, not from firebaseApp.
                        if (!inBackground) {
                            ((ForegroundHandler) listenerApp.foregroundHandler.get()).onForeground();
                        }
                    }
                }
            }
        }
    }
}
