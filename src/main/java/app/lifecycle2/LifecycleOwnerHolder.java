package app.lifecycle2;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.w_2;

/** Lifecycle owner that hands out a fixed lifecycle. */
public final class LifecycleOwnerHolder implements LifecycleOwner {
    public final w_2 lifecycle;

    public LifecycleOwnerHolder(w_2 lifecycle) {
        this.lifecycle = lifecycle;
    }

    /**
     * Always returns the lifecycle given to the constructor; the field never changes.
     */
    @Override
    public final w_2 getLifecycle() {
        return this.lifecycle;
    }
}
