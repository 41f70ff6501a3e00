/*
 * Builds a table indexed by Lifecycle.Event ordinal for switch statements. ON_START, ON_STOP,
 * ON_RESUME and ON_PAUSE map to 1 through 4, and every other event stays 0.
 */
package app.lifecycle2;

import androidx.lifecycle.Lifecycle;

/** Switch map from lifecycle event ordinals to case numbers. */
public abstract class LifecycleEventSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        // Sizing from values() means any event's ordinal is a valid index.
        int[] ordinals = new int[Lifecycle.Event.values().length];
        try {
            // Each assignment is guarded on its own, so a missing enum constant leaves only its
            // slot at 0.
            ordinals[Lifecycle.Event.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Lifecycle.Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Lifecycle.Event.ON_RESUME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Lifecycle.Event.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = ordinals;
    }
}
