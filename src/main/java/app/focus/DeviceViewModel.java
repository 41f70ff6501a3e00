package app.focus;

import androidx.lifecycle.w0_2;

/**
 * Adds nothing to its superclass.
 */
public final class DeviceViewModel extends w0_2 {
}
