package common.models;

import java.util.LinkedHashMap;

import app.analytics2.DiscoveredDeviceCompanion;


public abstract class AnalyticsEventBase implements DiscoveredDeviceCompanion {

    public final String name;

    /**
     * Insertion-ordered, so iteration yields page_view before button_click; putting an existing
     * key again replaces the earlier event.
     */
    public static final LinkedHashMap<String, AnalyticsEventBase> registry = new LinkedHashMap<>();

    static {
        register();
    }

    // The events by name (SwitchFunction kind 3, a merged lambda group).
    public static final kotlin.jvm.functions.Function1<String, AnalyticsEventBase> codec = AnalyticsEventBase::lookup;

    private static void register() {
        registry.put("page_view", AnalyticsEvent.PAGE_VIEW);
        registry.put("button_click", AnalyticsEvent.BUTTON_CLICK);
    }

    // The registry is made while AnalyticsEvent may still be initialising, so its events are put again once set.
    private static AnalyticsEventBase lookup(String name) {
        if (registry.containsValue(null)) {
            register();
        }
        return registry.get(name);
    }

    public AnalyticsEventBase(String name) {
        this.name = name;
    }
}
