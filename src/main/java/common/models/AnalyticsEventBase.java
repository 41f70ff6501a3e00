package common.models;

import java.util.LinkedHashMap;

import app.analytics2.DiscoveredDeviceCompanion;

import app.dispatch4.SwitchFunction;

public abstract class AnalyticsEventBase implements DiscoveredDeviceCompanion {

    public final String name;

    /**
     * Insertion-ordered, so iteration yields page_view before button_click; putting an existing
     * key again replaces the earlier event.
     */
    public static final LinkedHashMap<String, AnalyticsEventBase> registry = new LinkedHashMap<>();

    static {
        registry.put("page_view", AnalyticsEvent.PAGE_VIEW);
        registry.put("button_click", AnalyticsEvent.BUTTON_CLICK);
    }

    public static final SwitchFunction codec = new SwitchFunction(3);

    public AnalyticsEventBase(String name) {
        this.name = name;
    }
}
