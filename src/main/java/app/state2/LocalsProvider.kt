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
import app.core4.TaggedHolder
import app.device2.RemoteViewModel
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
     * API's client, the sign-up client), and the definitions of app/di2's FeatureDefinitions, which doesn't compile
     * yet, written as its bodies build them.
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
            service<JsonFetcher2>(0)
            service<TokenRepository>(1)
            service<TokenFetcher>(2)
            service<EmailFetcher>(3)
            service<ApiDataSource>(4)
            service<RefreshStats>(5)
            service<ContentUploader>(6)
            service<ContentBroadcaster>(7)
            service<RetryScheduler>(8)
            service<DeviceViewModel>(9, single = false)
            service<CombinedRepository>(10)
            service<ListItemCache>(11)
            service<ListFetcher>(12)
            service<DetailedListRemoteSource>(13)
            service<FlagListRemoteSource>(14)
            service<ItemFetcher>(15)
            service<EventQueryAdapter>(16)
            service<EventRemoteSource>(17)
            service<RecommendationEngine>(18)
            service<AlbumViewModel>(19, single = false)
            service<AuthStore>(20)
            service<AuthSession>(21)
            service<TokenConsume>(22)
            service<CompositeRemoteSource>(23)
            service<FetchContentList>(24)
            service<StreamingEngine>(25)
            service<MediaMetadataProvider>(26)
            service<DeviceRepository>(27)
            service<ConfigManager>(28)
            service<ConversationRepository>(29)
            factory { CastViewModel(application, get(), get(), get()) }
            single { AiChatHandler(get(), get()) }
            factory { RemoteViewModel(TaggedHolder(4), DeviceFeed, get()) }
        })
    }

    /** The class that app/di2's provider [index] builds, built by it. */
    private inline fun <reified T : Any> Module.service(index: Int, single: Boolean = true) {
        if (single) single { ServiceDefinitions(index)(this, it) as T } else factory { ServiceDefinitions(index)(this, it) as T }
    }
}
