/*
 * Packs several small callbacks over one DeviceRepository into a single Function0, and the kind
 * field chooses which one invoke runs. Kinds 0 and 4 act on the repository, either starting
 * discovery or stamping the discovery time and clearing the connecting flag, and return Unit. The
 * other kinds only build log strings from the repository's state.
 */
package app.focus;

import app.devicecontrol.ConnectionType;
import app.devicecontrol.DeviceRepository;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;


import java.util.Set;

public final class ConnectionLogMessage implements Function0 {
    public final int kind;
    public final DeviceRepository connection;

    /**
     * The single-argument form always produces the auto-reconnect message (kind 3).
     */
    public ConnectionLogMessage(DeviceRepository deviceRepository) {
        this.kind = 3;
        ConnectionType purpose = ConnectionType.RIDA;
        this.connection = deviceRepository;
    }

    public ConnectionLogMessage(DeviceRepository deviceRepository, int kind) {
        this.kind = kind;
        this.connection = deviceRepository;
    }

    @Override
    public final Object invoke() {
        String previousIp;
        switch (this.kind) {
            case 0:
                this.connection.startDiscovery(false);
                return Unit.INSTANCE;
            case 1:
                return " getRidaConnection establishing to " + this.connection.selectedDevice.getValue();
            case 2:
                return ("device ip seen from rida: " + this.connection.pendingText);
            case 3:
                ConnectionType purpose = ConnectionType.RIDA;
                previousIp = this.connection.preferences.getLastRidaIp();
                return "auto reconnecting, purpose: " + purpose + ", previous ip: " + previousIp + ", dlna ip: null";
            case 4:
                // Records when discovery last finished and marks the repository as no longer
                // connecting.
                long currentTimeMillis = System.currentTimeMillis();
                DeviceRepository deviceRepository = this.connection;
                deviceRepository.lastDiscoveryTime = currentTimeMillis;
                deviceRepository.isConnecting.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                return " final discovered devices includes: " + this.connection.discoveredDevices.getValue();
            // Any kind other than 0 to 5 lands here, and discoveredDevices must hold a Set; for
            // example, kind 6 with three devices gives "Updated devices list size: 3".
            default:
                return ("Updated devices list size: " + ((Set) this.connection.discoveredDevices.getValue()).size());
        }
    }
}
