package app.state2

import android.app.Application
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.album.AlbumViewModel
import app.assistant.AiChatHandler
import app.auth.AuthSession
import app.auth.AuthStore
import app.auth.TokenConsume
import app.auth2.TokenRepository
import app.cast.CastViewModel
import app.chat2.ConversationRepository
import app.config3.ConfigManager
import app.config3.EventSender
import app.continuation.RegisterClient
import app.device2.RemoteViewModel
import app.di2.FeatureDefinitions
import app.di2.ServiceDefinitions
import app.network.CompositeRemoteSource
import app.network.ContentBroadcaster
import app.network.ContentUploader
import app.network.DetailedListRemoteSource
import app.network.EmailFetcher
import app.network.EventQueryAdapter
import app.network.EventRemoteSource
import app.network.FetchContentList
import app.network.FlagListRemoteSource
import app.network.ItemFetcher
import app.network.JsonFetcher2
import app.network.ListFetcher
import app.network.ListItemCache
import app.network.RecommendationEngine
import app.network.RefreshStats
import app.network.RetryScheduler
import app.network.TokenFetcher
import app.network.api.ApiDataSource
import app.network.api.HttpConfig
import feed.DeviceFeed
import function.ComposableSlot
import home.HomeViewModel
import app.devicecontrol.DeviceRepository
import app.devicecontrol.ServiceDiscoveryManager
import com.calrelix.sdk.cast.MediaMetadataProvider
import com.calrelix.sdk.cast.StreamingEngine
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import repository.CombinedRepository
import session.AppAuthState
import token.TokenStatusModel
import vm.DeviceViewModel
import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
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
     * Hands the application to the container, for the definitions that need it, with app/di2's definitions: each
     * registered by the class that its provider builds, singletons but for the view models (as app/focus/AppModule
     * registers them). Beside them: what their providers resolve and no provider builds (the store writer, the shop
     * API's client, the sign-up client, the devices' feed), and the cast screen's view model.
     */
    fun attach(application: Application) {
        koinApplication.modules(module {
            single<Application> { application }
            single<Context> { application }
            single { ServiceDiscoveryManager(application) }
            single { EventSender(application) }
            single { HttpClient(OkHttp) { install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) } } }
            single<HttpConfig> { get<ApiDataSource>() }
            single { RegisterClient(get()) }
            define<JsonFetcher2>(ServiceDefinitions(0))
            define<TokenRepository>(ServiceDefinitions(1))
            define<TokenFetcher>(ServiceDefinitions(2))
            define<EmailFetcher>(ServiceDefinitions(3))
            define<ApiDataSource>(ServiceDefinitions(4))
            define<RefreshStats>(ServiceDefinitions(5))
            define<ContentUploader>(ServiceDefinitions(6))
            define<ContentBroadcaster>(ServiceDefinitions(7))
            define<RetryScheduler>(ServiceDefinitions(8))
            define<DeviceViewModel>(ServiceDefinitions(9), single = false)
            define<CombinedRepository>(ServiceDefinitions(10))
            define<ListItemCache>(ServiceDefinitions(11))
            define<ListFetcher>(ServiceDefinitions(12))
            define<DetailedListRemoteSource>(ServiceDefinitions(13))
            define<FlagListRemoteSource>(ServiceDefinitions(14))
            define<ItemFetcher>(ServiceDefinitions(15))
            define<EventQueryAdapter>(ServiceDefinitions(16))
            define<EventRemoteSource>(ServiceDefinitions(17))
            define<RecommendationEngine>(ServiceDefinitions(18))
            define<AlbumViewModel>(ServiceDefinitions(19), single = false)
            define<AuthStore>(ServiceDefinitions(20))
            define<AuthSession>(ServiceDefinitions(21))
            define<TokenConsume>(ServiceDefinitions(22))
            define<CompositeRemoteSource>(ServiceDefinitions(23))
            define<FetchContentList>(ServiceDefinitions(24))
            define<StreamingEngine>(ServiceDefinitions(25))
            define<MediaMetadataProvider>(ServiceDefinitions(26))
            define<DeviceRepository>(ServiceDefinitions(27))
            define<ConfigManager>(ServiceDefinitions(28))
            define<ConversationRepository>(ServiceDefinitions(29))
            single { DeviceFeed }
            define<AiChatHandler>(FeatureDefinitions(0))
            define<RemoteViewModel>(FeatureDefinitions(1), single = false)
            define<TokenStatusModel>(FeatureDefinitions(2), single = false)
            define<AppAuthState>(FeatureDefinitions(3), single = false)
            define<HomeViewModel>(FeatureDefinitions(4), single = false)
            factory { CastViewModel(application, get(), get(), get()) }
        })
    }

    /** The class that app/di2's provider [definitions] builds, built by it. */
    private inline fun <reified T : Any> Module.define(noinline definitions: ComposableSlot, single: Boolean = true) {
        if (single) single { definitions(this, it) as T } else factory { definitions(this, it) as T }
    }
}
