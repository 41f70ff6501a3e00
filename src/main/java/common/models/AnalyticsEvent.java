/*
 * Defines two event constants, button_click and page_view, each an AnalyticsEvent passing its name
 * string to AnalyticsEventBase.
 */
package common.models;

public final class AnalyticsEvent extends AnalyticsEventBase {
    public static final AnalyticsEvent BUTTON_CLICK;
    public static final AnalyticsEvent PAGE_VIEW;

    static {
        BUTTON_CLICK = new AnalyticsEvent("button_click");
        PAGE_VIEW = new AnalyticsEvent("page_view");
    }

    public AnalyticsEvent(String str) {
        super(str);
    }
}
