package connection

import app.config2.AppConfigurator

/** The TV's control session as the remote's keys read it: the device that it is connected to. */
class ConnectionManager private constructor() {
    class Session {
        @JvmField
        val currentDevice = AppConfigurator.repository.selectedDeviceFlow
    }

    @JvmField
    val session = Session()

    companion object {
        @JvmStatic
        fun getInstance() = ConnectionManager()
    }
}
