/*
 * Merges batches of discovered network devices into the repository's device list and, once that
 * list is non-empty, may reconnect to the last used device. Variant 0 instead replaces the current
 * scan hook callback with a ConnectionLogMessage bound to the repository and returns an
 * EffectCleanup built from the previous callback. Any other variant takes a list of
 * DiscoveredDevice, matches entries by host, merges their ports per service and writes the result
 * back to discoveredDevices in one assignment. It then records the discovery time, clears
 * isConnecting and, when nothing selected is connected and smart reconnect is enabled, connects
 * the device at the stored last rida IP.
 */
package app.focus

import app.devicecontrol.ConnectionStatus
import app.devicecontrol.DeviceRepository
import app.devicecontrol.DiscoveredDevice
import effects.EffectCleanup
import hooks.ScanHooks
import app.log.Logger2.Companion.debug as logDebug
import app.prefs2.AppPrefs
import main.ListMessages

/**
 * [variant] 0 installs the repository's scan hook for a disposable effect;
 * any other variant merges a list of discovered devices into the repository.
 */
class DeviceListUpdater(val repository: DeviceRepository, val variant: Int) : (Any?) -> Any {
    /**
     * Returns an EffectCleanup for variant 0 and Unit for every other variant; the argument is
     * ignored for variant 0 and must be a List<DiscoveredDevice> otherwise.
     */
    override fun invoke(argument: Any?): Any {
        when (variant) {
            0 -> {
                val hooks = ScanHooks.current
                // The old callback is captured before the swap and passed into the returned
                // EffectCleanup.
                val previous = hooks.callback
                hooks.callback = ConnectionLogMessage(repository, 0)
                return EffectCleanup(4, previous)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val devices = argument as List<DiscoveredDevice>
                logDebug(repository.logger, ListMessages(devices, 8))

                // A mutable copy is merged and then published in one assignment, instead of
                // changing the repository's value in place.
                val currentList = repository.discoveredDevices.value.toMutableSet()

                devices.forEach { newDevice ->
                    val existingDevice = currentList.find { it.host == newDevice.host }
                    if (existingDevice != null) {
                        // A "rida" entry overwrites name, port, model, service and type; any
                        // service only fills its own port field. Example: stored host H with
                        // ridaPort 8001, new "fami" entry for H with port 9000 keeps every field
                        // and sets famiPort to 9000.
                        val mergedDevice = existingDevice.copy(
                            name = if (newDevice.service == "rida") newDevice.name else existingDevice.name,
                            port = if (newDevice.service == "rida") newDevice.port else existingDevice.port,
                            model = if (newDevice.service == "rida") newDevice.model else existingDevice.model,
                            service = if (newDevice.service == "rida") newDevice.service else existingDevice.service,
                            type = if (newDevice.service == "rida") newDevice.type else existingDevice.type,

                            ridaPort = if (newDevice.service == "rida") newDevice.port else existingDevice.ridaPort,
                            famiPort = if (newDevice.service == "fami") newDevice.port else existingDevice.famiPort,
                            tiwiPort = if (newDevice.service == "tiwi") newDevice.port else existingDevice.tiwiPort,

                            status = repository.getDeviceState(existingDevice)
                        )
                        // The old element is removed and the copy added, because the copy differs
                        // in fields and equality from the stored one, so the set ends with one
                        // entry for the host.
                        currentList.remove(existingDevice)
                        currentList.add(mergedDevice)
                    } else {
                        // A new host gets its service's port copied into the matching port field
                        // plus a status lookup; any other service is added as received.
                        val deviceToAdd = when (newDevice.service) {
                            "rida" -> newDevice.copy(ridaPort = newDevice.port, status = repository.getDeviceState(newDevice))
                            "tiwi" -> newDevice.copy(tiwiPort = newDevice.port, status = repository.getDeviceState(newDevice))
                            "fami" -> newDevice.copy(famiPort = newDevice.port, status = repository.getDeviceState(newDevice))
                            else -> newDevice
                        }
                        currentList.add(deviceToAdd)
                    }
                }

                repository.discoveredDevices.value = currentList

                // Tests the published list, so an empty batch still continues here when earlier
                // devices exist.
                if (repository.discoveredDevices.value.isNotEmpty()) {
                    logDebug(repository.logger, ConnectionLogMessage(repository, 5))
                    repository.lastDiscoveryTime = System.currentTimeMillis()
                    repository.isConnecting.value = false

                    val selectedDevice = repository.selectedDevice.value
                    // Also true when nothing is selected, because a null status never equals
                    // CONNECTED.
                    if (selectedDevice?.status != ConnectionStatus.CONNECTED) {
                        // Throws IllegalStateException when the preferences store was never set.
                        val prefs = AppPrefs.store ?: throw IllegalStateException(
                            "AppPreferencesManager not initialized. Call initialize(context) in your Application.onCreate()."
                        )
                        val smartReconnectEnabled = prefs.tvRemoteSmartReconnect

                        if (smartReconnectEnabled) {
                            val currentPrefs = AppPrefs.store ?: throw IllegalStateException(
                                "AppPreferencesManager not initialized. Call initialize(context) in your Application.onCreate()."
                            )
                            val lastIp = currentPrefs.lastRidaIp
                            // A null or empty stored IP skips the reconnect.
                            if (lastIp?.isNotEmpty() == true) {
                                val matchingDevice = repository.discoveredDevices.value.find { device ->
                                    val host = device.host
                                    val devicePrefs = AppPrefs.store ?: throw IllegalStateException(
                                        "AppPreferencesManager not initialized. Call initialize(context) in your Application.onCreate()."
                                    )
                                    // A device only matches if it has a rida port other than -1.
                                    host == devicePrefs.lastRidaIp && device.ridaPort != -1
                                }

                                if (matchingDevice != null) {
                                    // find yields only the first matching device, so at most one
                                    // connect is started per batch.
                                    repository.connectDevice(matchingDevice)
                                }
                            }
                        }
                    }
                }
                return Unit
            }
        }
    }
}
