/*
 * On devices whose SDK_INT is at least 30, the static initializer passes four level values to
 * ContentViewHelper.registerLevel in a fixed order. BASE_LEVEL is always 0.
 */
package app.compat2;

import android.os.Build;

import app.compat.ContentViewHelper;

/** On API 30 and above, touches the extension levels 30, 31, 33 and 1000000 once. */
public abstract class SdkLevels {
    public static final int BASE_LEVEL;

    static {
        BASE_LEVEL = 0;
        int sdkInt = Build.VERSION.SDK_INT;
        // Every check compares against 30, so either all four levels are registered or none are.
        if (sdkInt >= 30) {
            ContentViewHelper.registerLevel(30);
        }
        if (sdkInt >= 30) {
            ContentViewHelper.registerLevel(31);
        }
        if (sdkInt >= 30) {
            ContentViewHelper.registerLevel(33);
        }
        if (sdkInt >= 30) {
            ContentViewHelper.registerLevel(1000000);
        }
    }
}
