package discovery

import app.config2.AppConfigurator
import app.devicecontrol.ConnectionStatus
import app.devicecontrol.DiscoveredDevice
import app.log.createLogger
import app.prefs2.AppPrefs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The device list's log. */
val log = createLogger("ViyoDevices")

/** The device list's view of the TV discovery, over the app's device repository. */
object DeviceDiscovery {
    private val repository get() = AppConfigurator.getRepository()

    /** What the device list shows: the TVs found, the one selected, and the app's settings. */
    class State(
        val devices: StateFlow<Set<DiscoveredDevice>>,
        val selectedDevice: StateFlow<DiscoveredDevice?>,
        val settings: StateFlow<AppPrefs?>,
    )

    val state by lazy { State(repository.discoveredDevicesFlow, repository.selectedDeviceFlow, MutableStateFlow(AppPrefs.store)) }

    /** Looks for TVs, unless a scan ran in the last five minutes. */
    fun startDiscovery() = repository.startDiscovery(false)

    /** Looks for TVs again now. */
    fun refresh() = repository.startDiscovery(true)

    /**
     * Connects to [device] when it is not connected, else disconnects from it; the user's choice is kept
     * (ridaDisconnectByUser).
     */
    fun select(device: DiscoveredDevice) {
        val prefs = AppPrefs.store!!
        if (repository.getDeviceState(device) == ConnectionStatus.DISCONNECTED) {
            prefs.ridaDisconnectByUser = false
            repository.connectDevice(device)
        } else {
            prefs.ridaDisconnectByUser = true
            repository.disconnect("user")
        }
    }
}
