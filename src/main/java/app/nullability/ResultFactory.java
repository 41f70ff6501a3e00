/*
 * Singleton factory whose static create builds a Press from four strings. The second string is
 * turned into a device value via DiscoveredDeviceCompanion.fromString, and the other three pass
 * through unchanged.
 */
package app.nullability;

import java.util.ArrayList;

import names.DiscoveredDeviceCompanion;

public final class ResultFactory {
    static {
        INSTANCE = new ResultFactory();
    }

    public static final Press create(
            String appControlSend,
            String monitorEvent,
            String pressedCodeEvent,
            String isNullableImplementation) {
        // reading the list makes sure BaseEntry is initialized
        ArrayList entries = BaseEntry.entries;
        return new Press(
                appControlSend,
                DiscoveredDeviceCompanion.fromString(monitorEvent),
                pressedCodeEvent,
                isNullableImplementation);
    }

    public static final ResultFactory INSTANCE;
}
