package app.core

import app.config2.AppConfigurator
import app.devicecontrol.DiscoveredDevice
import kotlinx.coroutines.flow.StateFlow

/** What the remote screen reads of the app: the remote's state, the TV's connection and the screen's size in dp. */
object AppContainer {
    class ConnectionManager(val state: StateFlow<DiscoveredDevice?>)

    class ScreenSize(val width: Int, val height: Int)

    val remoteState get() = AppConfigurator.tracker

    fun connectionManager() = ConnectionManager(AppConfigurator.repository.selectedDeviceFlow)

    val screenSize: ScreenSize
        get() = AppConfigurator.application!!.resources.configuration.let { ScreenSize(it.screenWidthDp, it.screenHeightDp) }
}

/** The layout's hooks: the height that the remote screen lays out for. */
object LayoutHooks {
    class Registry {
        var height: () -> Int = { 0 }

        fun setHeightProvider(provider: () -> Int) {
            height = provider
        }
    }

    val registry = Registry()
}
