package app.devicecontrol

import app.album.AlbumViewModel
import app.config2.AppConfigurator
import backend.Backend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import start.Device
import tv.Tv

@RunWith(RobolectricTestRunner::class)
class DiscoveryTest {
    @Test
    fun tvServicesMergeByHostAndTheLastTvReconnectsWhenItComesBack() {
        val backend = Backend().start()
        val device = Device.launch(backend.settings + ("isOfflineMode" to false))
        backend.stop()
        val tv = Tv().start()
        device.network.announce(tv.name, tv.services + ("_tiwi._tcp" to 8123) + ("_other._tcp" to 9000))
        // The dashboard looks for the TVs as it opens.
        device.settle()
        val repository = AppConfigurator.getRepository()
        // The TV's services come in one by one and end as one device of its host, with the port of each service;
        // a service of another type is no TV's.
        val found = repository.discoveredDevices.value.single()
        assertEquals(listOf("127.0.0.1", "rida", tv.port, tv.port, 8123, -1), listOf(found.host, found.service, found.port, found.ridaPort, found.tiwiPort, found.famiPort))

        repository.connectDevice(found)
        device.await { repository.selectedDevice.value?.status == ConnectionStatus.CONNECTED }
        // The TV goes away and comes back: the app connects again to the TV that it was last connected to.
        tv.stop()
        device.network.withdraw(tv.name)
        device.await { repository.selectedDevice.value == null }
        tv.start()
        device.network.announce(tv.name, tv.services)
        device.await { repository.selectedDevice.value?.status == ConnectionStatus.CONNECTED }
        // Its album's service, found after it connected, is where the album goes.
        val album = GlobalContext.get().get<AlbumViewModel>()
        device.await { album.albumClient?.port == tv.tiwi.port }
    }
}
