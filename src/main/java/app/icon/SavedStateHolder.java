package app.icon;

import androidx.lifecycle.LifecycleOwner;

import app.work.WorkSpec;

/**
 * A lifecycle owner that also exposes its saved-state registry.
 */
public interface SavedStateHolder extends LifecycleOwner {
    WorkSpec getRegistry();
}
