package app.devicecontrol;

import kotlin.jvm.functions.Function0;

/**
 * Log line for a status change. Both templates read device.getHost(), so device must be non-null.
 */
public final class DeviceStatusMessage implements Function0 {

    public final ConnectionStatus status;
   public final DiscoveredDevice device;
    public final int kind;

    public DeviceStatusMessage(DiscoveredDevice firstDevice, ConnectionStatus status, int kind) {
        this.kind = kind;
        this.device = firstDevice;
        this.status = status;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // device.getStatus() is the old value and status is the new one.
                return "Updating device status: " + device.getHost() + " from " + device.getStatus() + " to " + status;
            }
            default: {
                return "Found and update device " + device.getHost() + " status to " + status;
            }
        }
    }
}
