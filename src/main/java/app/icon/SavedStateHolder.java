/*
 * Lifecycle owner that also exposes a saved state registry through getRegistry.
 */
package app.icon;

import androidx.lifecycle.LifecycleOwner;

import androidx.savedstate.SavedStateRegistry;

public interface SavedStateHolder extends LifecycleOwner {
    SavedStateRegistry getRegistry();
}
