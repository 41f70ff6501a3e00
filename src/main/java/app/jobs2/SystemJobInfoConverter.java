/*
 * Stores a ComponentName for the SystemJobService class, along with a Clock and a useExtras flag.
 * TAG is computed once by LogTags.
 */
package app.jobs2;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

import androidx.work.Clock;
import scheduling.LogTags;

public final class SystemJobInfoConverter {
    public static final String TAG = LogTags.tag("SystemJobInfoConverter");
    public final ComponentName componentName;
    public final Clock workSpec;
    public final boolean useExtras;

    public SystemJobInfoConverter(Context context, Clock workSpec, boolean useExtras) {
        this.workSpec = workSpec;
        // The component's package comes from the application context, so any context from the same
        // app produces the same component.
        Context applicationContext = context.getApplicationContext();
        this.componentName = new ComponentName(applicationContext, SystemJobService.class);
        this.useExtras = useExtras;
    }
}
