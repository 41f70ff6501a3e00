/*
 * Builds one of four log texts about a discovered device when invoke runs, with kind picking the
 * template. The device's getters are read only at that point, so the text shows the device's name,
 * host and status as they are when logged.
 */
package app.devicecontrol;

import kotlin.jvm.functions.Function0;
import util.Closeables;

public final class DeviceStatusDescription implements Function0 {

    public final DiscoveredDevice device;
    public final int kind;

    public DeviceStatusDescription(DiscoveredDevice firstDevice, int kind) {
        this.kind = kind;
        this.device = firstDevice;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 2 each have a template; every other value, negatives included, gives the
        // only-one-CONNECTED message.
        switch (this.kind) {
            case 0: {
                String str = device.getName();
                String service = device.getService();
                String host = device.getHost();
                int port = device.getPort();
                // Host and port are appended to the builder returned by startBuilder, so the text
                // ends in host:port.
                return Closeables.startBuilder("NSD Service Resolved: ", str, " / ", service, " at ").append(host).append(":").append(port).toString();
            }
            case 1: {
                // String concatenation prints a null device as "null", while the other kinds call
                // getters on it and need it non-null.
                return " connectDevice is connecting to " + device;
            }
            case 2: {
                return "Updating device status: " + device.getHost() + " already " + device.getStatus() + ", skipped processing";
            }
            default: {
                return "Change other device " + device.getHost() + " from " + device.getStatus() + " to DISCONNECTED as only one device can be CONNECTED";
            }
        }
    }
}
