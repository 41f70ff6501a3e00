/*
 * Lets a Lifecycle given at construction be passed where a LifecycleOwner is expected;
 * getLifecycle returns that same object each time.
 */
package app.lifecycle2;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;

/** Lifecycle owner that hands out a fixed lifecycle. */
public final class LifecycleOwnerHolder implements LifecycleOwner {
    public final Lifecycle lifecycle;

    public LifecycleOwnerHolder(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public final Lifecycle getLifecycle() {
        return this.lifecycle;
    }
}
