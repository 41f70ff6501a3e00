package session

import app.config2.AppConfigurator
import app.device2.RefreshLoop
import devices.ConnectionState

/** The control session with the TV as the touch pad sees it: the TV's state, and the pointer that it moves. */
object SessionManager {
    class DeviceState(val connectionState: ConnectionState)

    class DeviceStateView {
        val value: DeviceState? get() = AppConfigurator.repository.selectedDevice.value?.let { DeviceState(it.status) }
    }

    class Connection {
        val deviceState = DeviceStateView()

        /** Moves the TV's pointer to [x], [y] (each 0 to 1 across the pad). */
        suspend fun sendPointer(x: Float, y: Float) = RefreshLoop(0, x, y).run()
    }

    class Session(val connection: Connection)

    fun current() = Session(Connection())
}
