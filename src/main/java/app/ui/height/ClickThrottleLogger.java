/*
 * Builds a one-line text report of a click throttle check from four captured long values,
 * formatted only when invoke runs, so a caller can hand it to a logger and pay for the string only
 * if it is read.
 */
package app.ui.height;

public final class ClickThrottleLogger implements kotlin.jvm.functions.Function0 {
    public final long $clickTime;
    public final long $previousClickTime;
    public final long $threshold;
    public final long $timeSinceLastClick;

    /**
     * Arguments arrive as click time, previous click time, elapsed time, then threshold, an order
     * that differs from the field declarations.
     */
    public ClickThrottleLogger(long j, long j2, long j3, long j4) {
        this.$clickTime = j;
        this.$previousClickTime = j2;
        this.$timeSinceLastClick = j3;
        this.$threshold = j4;
    }

    @Override
    public final Object invoke() {
        StringBuilder sb = new StringBuilder("Click throttle check: clickTime=");
        sb.append(this.$clickTime);
        sb.append(", previousClickTime=");
        sb.append(this.$previousClickTime);
        sb.append(", timeSinceLastClick=");
        sb.append(this.$timeSinceLastClick);
        sb.append(" ms, threshold=");
        sb.append(this.$threshold);
        sb.append(" ms");
        return sb.toString();
    }
}
