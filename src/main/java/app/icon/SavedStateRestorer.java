/*
 * Registers itself with the given WorkSpec under the Restarter key at construction and, when asked
 * to save, puts the recorded class names into a new bundle under classes_to_restore.
 */
package app.icon;

import android.os.Bundle;

import app.bundle.BundleHelpers;
import app.firebase.WorkTypeConverters;
import app.work.WorkSpec;

import ie.l_2;

import java.util.LinkedHashSet;

import app.collections.q_2;

public final class SavedStateRestorer implements StateProvider {
    /**
     * A LinkedHashSet keeps insertion order and drops duplicates, so each class name is saved
     * once, in the order it was first added.
     */
    public final LinkedHashSet classes = new LinkedHashSet();

    public SavedStateRestorer(WorkSpec savedStateRegistry) {
        savedStateRegistry.registerProvider("androidx.savedstate.Restarter", this);
    }

    @Override
    public final Bundle saveState() {
        Bundle bundle = WorkTypeConverters.bundleOf(new l_2[0]);
        BundleHelpers.putStringList(bundle, "classes_to_restore", q_2.h1(this.classes));
        return bundle;
    }
}
