/*
 * Static pass-through helpers for Android velocity, accessibility and text calls. Each method
 * invokes one platform method on the object passed in and returns its result unchanged.
 */
package app.compat;

import android.graphics.Rect;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

public abstract class CompatViewHelper {
    /**
     * Returns the tracker's velocity on one MotionEvent axis, as last computed by
     * computeCurrentVelocity.
     */
    public static float getAxisVelocity(VelocityTracker vt, int axis) { return vt.getAxisVelocity(axis); }
    public static void getBoundsInWindow(AccessibilityNodeInfo node, Rect outBounds) {
        // Writes the bounds into the caller's Rect instead of returning a new one.
        node.getBoundsInWindow(outBounds);
    }
    public static CharSequence getContainerTitle(AccessibilityNodeInfo node) {
        return node.getContainerTitle();
    }
    public static AccessibilityNodeInfo.AccessibilityAction getScrollInDirectionAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
    }
    /**
     * Callers pass source before axis, but the platform method takes axis before source, so the
     * two are swapped here; the minimum variant below swaps them the same way.
     */
    public static int getScaledMaximumFlingVelocity(ViewConfiguration vc, int deviceId, int source, int axis) {
        return vc.getScaledMaximumFlingVelocity(deviceId, axis, source);
    }
    public static int getScaledMinimumFlingVelocity(ViewConfiguration vc, int deviceId, int source, int axis) {
        return vc.getScaledMinimumFlingVelocity(deviceId, axis, source);
    }
    public static boolean isAccessibilityDataSensitive(AccessibilityNodeInfo node) {
        return node.isAccessibilityDataSensitive();
    }
    public static boolean isRequestFromAccessibilityTool(AccessibilityManager manager) {
        return manager.isRequestFromAccessibilityTool();
    }
    public static void setEventDataSensitive(AccessibilityEvent event, boolean sensitive) {
        event.setAccessibilityDataSensitive(sensitive);
    }
    public static void setNodeDataSensitive(AccessibilityNodeInfo node, boolean sensitive) {
        node.setAccessibilityDataSensitive(sensitive);
    }
    /**
     * unit is a TypedValue complex-unit constant that says how lineHeight is read.
     */
    public static void setTextLineHeight(TextView tv, int unit, float lineHeight) {
        tv.setLineHeight(unit, lineHeight);
    }
}
