/*
 * Provides network, auth, device, media and conversation components for a Koin container.
 * ServiceDefinitions.invoke casts its two arguments once and then dispatches on a fixed index from
 * 0 to 28, with every other index building the ConversationRepository. Most builders look up
 * HttpConfig and EventSender in the scope, though some constructors receive only EventSender.
 * Builders here feed the FeatureDefinitions builders in this document: AuthStore, AuthSession and
 * TokenConsume feed provideAppAuthState, CompositeRemoteSource and RecommendationEngine feed
 * provideHomeViewModel, and ConversationRepository feeds provideAiChatHandler.
 */
package app.di2

import app.adapter.ObjectWrapper
import app.album.AlbumViewModel
import app.auth.AuthSession
import app.auth.AuthStore
import app.auth.TokenConsume
import app.auth2.TokenRepository
import app.chat2.ConversationRepository
import app.config2.AppConfigurator
import app.config3.EventSender
import app.continuation.ContinuationProvider
import app.devicecontrol.DeviceRepository
import app.devicecontrol.ServiceDiscoveryManager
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
import app.sync.TaskHolder
import app.ui.components.SwitchLambda
import common.models.LocalStrings
import com.calrelix.sdk.cast.MediaMetadataProvider
import com.calrelix.sdk.cast.StreamingEngine
import function.ComposableSlot
import io.ktor.client.HttpClient
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import repository.CombinedRepository
import org.koin.core.scope.Scope
import viewmodel.DeviceViewModel

/**
 * HttpConfig is looked up before construction, so the scope must supply it even though only
 * EventSender reaches JsonFetcher2. The same holds for the broadcaster, event and recommendation
 * builders below.
 */
internal fun provideJsonFetcher(scope: Scope, parameters: DefinitionParameters): JsonFetcher2 {
    val httpConfig = scope.get(HttpConfig::class) as HttpConfig
    val eventSender = scope.get(EventSender::class) as EventSender
    return JsonFetcher2(eventSender)
}

/**
 * Combines the TokenConsume and TokenFetcher that indices 22 and 2 of this class build. They are
 * looked up in that order, and either lookup failing stops construction.
 */
internal fun provideTokenRepository(scope: Scope, parameters: DefinitionParameters): TokenRepository {
    val tokenConsume = scope.get(TokenConsume::class) as TokenConsume
    val tokenFetcher = scope.get(TokenFetcher::class) as TokenFetcher
    return TokenRepository(tokenConsume, tokenFetcher)
}

/**
 * Needs only EventSender, so a TokenFetcher can be built in a scope without HttpConfig.
 */
internal fun provideTokenFetcher(scope: Scope, parameters: DefinitionParameters): TokenFetcher {
    val eventSender = scope.get(EventSender::class) as EventSender
    return TokenFetcher(eventSender)
}

internal fun provideEmailFetcher(scope: Scope, parameters: DefinitionParameters): EmailFetcher {
    val eventSender = scope.get(EventSender::class) as EventSender
    return EmailFetcher(eventSender)
}

/**
 * This is the only builder here that takes the ktor HttpClient directly rather than HttpConfig and
 * EventSender.
 */
internal fun provideApiDataSource(scope: Scope, parameters: DefinitionParameters): ApiDataSource {
    val client = scope.get(HttpClient::class) as HttpClient
    return ApiDataSource(client)
}

/**
 * RefreshStats, like the uploader, retry scheduler, caches, list sources and fetchers below,
 * receives both HttpConfig and EventSender, in that argument order.
 */
internal fun provideRefreshStats(scope: Scope, parameters: DefinitionParameters): RefreshStats {
    val httpConfig = scope.get(HttpConfig::class) as HttpConfig
    val eventSender = scope.get(EventSender::class) as EventSender
    return RefreshStats(httpConfig, eventSender)
}

internal fun provideContentUploader(scope: Scope, parameters: DefinitionParameters): ContentUploader {
    val httpConfig = scope.get(HttpConfig::class) as HttpConfig
    val eventSender = scope.get(EventSender::class) as EventSender
    return ContentUploader(httpConfig, eventSender)
}

/**
 * CombinedRepository at index 10 looks this type up, so changing its constructor affects that
 * builder too.
 */
internal fun provideContentBroadcaster(scope: Scope, parameters: DefinitionParameters): ContentBroadcaster {
    val httpConfig = scope.get(HttpConfig::class) as HttpConfig
    val eventSender = scope.get(EventSender::class) as EventSender
    return ContentBroadcaster(eventSender)
}

internal fun provideRetryScheduler(scope: Scope, parameters: DefinitionParameters): RetryScheduler {
    val httpConfig = scope.get(HttpConfig::class) as HttpConfig
    val eventSender = scope.get(EventSender::class) as EventSender
    return RetryScheduler(httpConfig, eventSender)
}

/**
 * DeviceViewModel and AlbumViewModel both depend only on DeviceRepository, which index 27 builds
 * from a ServiceDiscoveryManager.
 */
internal fun provideDeviceViewModel(scope: Scope, parameters: DefinitionParameters): DeviceViewModel {
    val deviceRepository = scope.get(DeviceRepository::class) as DeviceRepository
    return DeviceViewModel(deviceRepository)
}

/**
 * Joins the ListItemCache from index 11 with the ContentBroadcaster from index 7.
 */
internal fun provideCombinedRepository(scope: Scope, parameters: DefinitionParameters): CombinedRepository {
    val listItemCache = scope.get(ListItemCache::class) as ListItemCache
    val contentBroadcaster = scope.get(ContentBroadcaster::class) as ContentBroadcaster
    return CombinedRepository(listItemCache, contentBroadcaster)
}

internal fun provideListItemCache(scope: Scope, parameters: DefinitionParameters): ListItemCache {
    val httpConfig = scope.get(HttpConfig::class) as HttpConfig
    val eventSender = scope.get(EventSender::class) as EventSender
    return ListItemCache(httpConfig, eventSender)
}

internal fun provideListFetcher(scope: Scope, parameters: DefinitionParameters): ListFetcher {
    val httpConfig = scope.get(HttpConfig::class) as HttpConfig
    val eventSender = scope.get(EventSender::class) as EventSender
    return ListFetcher(httpConfig, eventSender)
}

internal fun provideDetailedListRemoteSource(scope: Scope, parameters: DefinitionParameters): DetailedListRemoteSource {
    val httpConfig = scope.get(HttpConfig::class) as HttpConfig
    val eventSender = scope.get(EventSender::class) as EventSender
    return DetailedListRemoteSource(httpConfig, eventSender)
}

internal fun provideFlagListRemoteSource(scope: Scope, parameters: DefinitionParameters): FlagListRemoteSource {
    val httpConfig = scope.get(HttpConfig::class) as HttpConfig
    val eventSender = scope.get(EventSender::class) as EventSender
    return FlagListRemoteSource(httpConfig, eventSender)
}

internal fun provideItemFetcher(scope: Scope, parameters: DefinitionParameters): ItemFetcher {
    val httpConfig = scope.get(HttpConfig::class) as HttpConfig
    val eventSender = scope.get(EventSender::class) as EventSender
    return ItemFetcher(httpConfig, eventSender)
}

internal fun provideEventQueryAdapter(scope: Scope, parameters: DefinitionParameters): EventQueryAdapter {
    val httpConfig = scope.get(HttpConfig::class) as HttpConfig
    val eventSender = scope.get(EventSender::class) as EventSender
    return EventQueryAdapter(eventSender)
}

internal fun provideEventRemoteSource(scope: Scope, parameters: DefinitionParameters): EventRemoteSource {
    val httpConfig = scope.get(HttpConfig::class) as HttpConfig
    val eventSender = scope.get(EventSender::class) as EventSender
    return EventRemoteSource(eventSender)
}

internal fun provideRecommendationEngine(scope: Scope, parameters: DefinitionParameters): RecommendationEngine {
    val httpConfig = scope.get(HttpConfig::class) as HttpConfig
    val eventSender = scope.get(EventSender::class) as EventSender
    return RecommendationEngine(eventSender)
}

internal fun provideAlbumViewModel(scope: Scope, parameters: DefinitionParameters): AlbumViewModel {
    val deviceRepository = scope.get(DeviceRepository::class) as DeviceRepository
    return AlbumViewModel(deviceRepository)
}

/**
 * ContinuationProvider is looked up first, so it must be resolvable, but AuthStore receives only
 * EventSender. AuthSession below receives both.
 */
internal fun provideAuthStore(scope: Scope, parameters: DefinitionParameters): AuthStore {
    val continuationProvider = scope.get(ContinuationProvider::class) as ContinuationProvider
    val eventSender = scope.get(EventSender::class) as EventSender
    return AuthStore(eventSender)
}

internal fun provideAuthSession(scope: Scope, parameters: DefinitionParameters): AuthSession {
    val continuationProvider = scope.get(ContinuationProvider::class) as ContinuationProvider
    val eventSender = scope.get(EventSender::class) as EventSender
    return AuthSession(continuationProvider, eventSender)
}

internal fun provideTokenConsume(scope: Scope, parameters: DefinitionParameters): TokenConsume {
    val eventSender = scope.get(EventSender::class) as EventSender
    return TokenConsume(eventSender)
}

/**
 * provideHomeViewModel calls execute on this object as soon as it builds the home view model, so
 * construction here must leave it ready for that call.
 */
internal fun provideCompositeRemoteSource(scope: Scope, parameters: DefinitionParameters): CompositeRemoteSource {
    val httpConfig = scope.get(HttpConfig::class) as HttpConfig
    val eventSender = scope.get(EventSender::class) as EventSender
    return CompositeRemoteSource(httpConfig, eventSender)
}

internal fun provideFetchContentList(scope: Scope, parameters: DefinitionParameters): FetchContentList {
    val httpConfig = scope.get(HttpConfig::class) as HttpConfig
    val eventSender = scope.get(EventSender::class) as EventSender
    return FetchContentList(httpConfig, eventSender)
}

/**
 * StreamingEngine and MediaMetadataProvider need no scope lookups and are built with no-argument
 * constructors.
 */
internal fun provideStreamingEngine(scope: Scope, parameters: DefinitionParameters): StreamingEngine {
    return StreamingEngine()
}

internal fun provideMediaMetadataProvider(scope: Scope, parameters: DefinitionParameters): MediaMetadataProvider {
    return MediaMetadataProvider()
}

internal fun provideDeviceRepository(scope: Scope, parameters: DefinitionParameters): DeviceRepository {
    val discoveryManager = scope.get(ServiceDiscoveryManager::class) as ServiceDiscoveryManager
    return DeviceRepository(discoveryManager)
}

/**
 * Returns whatever AppConfigurator.settingsFetcher holds at call time instead of constructing a
 * new object. The return type is inferred from that property.
 */
internal fun provideSettingsFetcher(scope: Scope, parameters: DefinitionParameters) = AppConfigurator.settingsFetcher

/**
 * Uses no scope lookups. themeState.value is read once at build time, and that same value goes
 * into both the TaskHolder and the ObjectWrapper.
 */
internal fun provideConversationRepository(scope: Scope, parameters: DefinitionParameters): ConversationRepository {
    val theme = AppConfigurator.themeState.value
    val taskHolder = TaskHolder(theme)
    val wrapper = ObjectWrapper(theme)
    val conversationRepository = ConversationRepository(taskHolder, wrapper)
    val welcomeMessage = LocalStrings.get("conversation_title")
    val listener = SwitchLambda(2)
    // The default message and the selection listener are set after construction but before the
    // return, so callers receive a configured repository.
    conversationRepository.defaultMessage = welcomeMessage
    conversationRepository.updateSelectedConversation = listener
    return conversationRepository
}

class ServiceDefinitions(@JvmField val index: Int) : ComposableSlot {

    /**
     * Both casts run before the when, so every index, including the fallback, needs a Scope and a
     * DefinitionParameters. A wrong type fails here before any builder runs.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        val scope = first as Scope
        val parameters = second as DefinitionParameters
        when (this.index) {
            0 -> return provideJsonFetcher(scope, parameters)
            1 -> return provideTokenRepository(scope, parameters)
            2 -> return provideTokenFetcher(scope, parameters)
            3 -> return provideEmailFetcher(scope, parameters)
            4 -> return provideApiDataSource(scope, parameters)
            5 -> return provideRefreshStats(scope, parameters)
            6 -> return provideContentUploader(scope, parameters)
            7 -> return provideContentBroadcaster(scope, parameters)
            8 -> return provideRetryScheduler(scope, parameters)
            9 -> return provideDeviceViewModel(scope, parameters)
            10 -> return provideCombinedRepository(scope, parameters)
            11 -> return provideListItemCache(scope, parameters)
            12 -> return provideListFetcher(scope, parameters)
            13 -> return provideDetailedListRemoteSource(scope, parameters)
            14 -> return provideFlagListRemoteSource(scope, parameters)
            15 -> return provideItemFetcher(scope, parameters)
            16 -> return provideEventQueryAdapter(scope, parameters)
            17 -> return provideEventRemoteSource(scope, parameters)
            18 -> return provideRecommendationEngine(scope, parameters)
            19 -> return provideAlbumViewModel(scope, parameters)
            20 -> return provideAuthStore(scope, parameters)
            21 -> return provideAuthSession(scope, parameters)
            22 -> return provideTokenConsume(scope, parameters)
            23 -> return provideCompositeRemoteSource(scope, parameters)
            24 -> return provideFetchContentList(scope, parameters)
            25 -> return provideStreamingEngine(scope, parameters)
            26 -> return provideMediaMetadataProvider(scope, parameters)
            27 -> return provideDeviceRepository(scope, parameters)
            28 -> return provideSettingsFetcher(scope, parameters)
        }
        // Indices outside 0 to 28, including negatives, all build a new ConversationRepository.
        return provideConversationRepository(scope, parameters)
    }

}
