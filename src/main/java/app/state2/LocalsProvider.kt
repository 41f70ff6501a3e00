package app.state2

import android.app.Application
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.cast.CastViewModel
import app.devicecontrol.DeviceRepository
import app.devicecontrol.ServiceDiscoveryManager
import com.calrelix.sdk.cast.MediaMetadataProvider
import com.calrelix.sdk.cast.StreamingEngine
import vm.DeviceViewModel
import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.dsl.module

/**
 * Starts the app's Koin container once per process, set up by [setup]; later compositions find it running.
 */
@Composable
fun LocalsProvider(setup: (KoinHost) -> Unit) {
    remember { GlobalContext.getOrNull() ?: startKoin { setup(KoinHost(this)) }.koin }
}

/**
 * The Koin container while it starts.
 */
class KoinHost(private val koinApplication: KoinApplication) {
    /**
     * Hands the application to the container, for the definitions that need it, with the definitions of the
     * features that have come in (as app/di2 builds them).
     */
    fun attach(application: Application) {
        koinApplication.modules(module {
            single<Application> { application }
            single<Context> { application }
            single { ServiceDiscoveryManager(application) }
            single { DeviceRepository(get()) }
            factory { DeviceViewModel(get()) }
            single { StreamingEngine() }
            single { MediaMetadataProvider() }
            factory { CastViewModel(application, get(), get(), get()) }
        })
    }
}
