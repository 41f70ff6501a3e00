/*
 * Mutable holder for one long value, which starts at zero.
 */
package app.ui.height;

public final class TimeHolder {
    public long value;
}
