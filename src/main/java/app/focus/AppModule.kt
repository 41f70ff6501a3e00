/*
 * Builds the dependency-injection module tree and loads it into the container through one callable
 * class whose variant selects the step. Variant 0 gets the container application: it has a
 * variant-1 instance fill a new ModuleBuilder, loads that one module, then logs how many
 * definitions the registry holds and how long loading took. Variant 1 adds two child modules to
 * the builder it gets: one filled by a variant-2 instance and one holding only the HomeViewModel
 * factory. Variant 2 registers shared services as cached singletons and most view models as
 * uncached factories, all under the root qualifier. The receiver's type must match the variant.
 */
package app.focus

import address.AddressViewModel
import ads.AdManager
import android.app.Application
import android.util.Log
import api.ApiService
import app.devicecontrol.DeviceRepository
import app.devicecontrol.ServiceDiscoveryManager
import app.di.ModuleDefinition
import app.di2.FeatureDefinitions
import app.di2.ServiceDefinitions
import app.startup.ApplicationDefinitions
import apps.AppsViewModel
import billing.BillingManager
import billing.SubscriptionRepository
import browser.BrowserViewModel
import castprotocol.ProtocolClient
import castprotocol.ProtocolParser
import castprotocol.ProtocolServer
import casting.AudioCaster
import casting.CastEventBus
import casting.CastStateStore
import casting.ConnectionManager
import casting.DeviceCapabilities
import casting.DeviceScanner
import casting.ImageCaster
import casting.MediaServer
import casting.PlaybackController
import casting.PlaylistManager
import casting.QueueManager
import casting.RouteSelector
import casting.ScreenMirror
import casting.SessionManager
import casting.StreamProxy
import casting.SubtitleManager
import casting.ThumbnailLoader
import casting.TranscodeService
import casting.VideoCaster
import casting.VolumeController
import categories.CategoriesViewModel
import channels.ChannelsViewModel
import com.calrelix.sdk.cast.MediaMetadataProvider
import com.calrelix.sdk.cast.StreamingEngine
import composite.CompositeViewModel
import container.ContainerApplication
import core.AppStateHolder
import definitions.DefinitionKind
import definitions.InstanceDefinition
import device.DeviceViewModel
import favorites.FavoritesViewModel
import files.FilesViewModel
import history.HistoryViewModel
import home.HomeViewModel
import io.ktor.client.HttpClient
import keyboard.KeyboardViewModel
import language.LanguageViewModel
import logs.LogLevel
import main.MainViewModel
import mediastore.MediaLibrary
import modules.ModuleBuilder
import music.MusicViewModel
import onboarding.OnboardingViewModel
import paywall.PaywallViewModel
import permissions.PermissionManager
import photos.PhotosViewModel
import products.ProductsViewModel
import xml.codec.single.CachedProvider
import xml.codec.single.UncachedProvider
import app.device2.RemoteViewModel
import scopes.ScopeIndex
import session.SessionViewModel
import settings.SettingsViewModel
import storage.LocalStorage
import touchpad.TouchpadViewModel
import videos.VideosViewModel
import kotlin.time.DurationUnit
import kotlin.time.TimeSource

/**
 * Sets up the dependency container: [variant] 0 configures the container application,
 * 1 builds the root module and 2 fills the module with the app's definitions.
 */
class AppModule(val application: Application, val variant: Int) : (Any?) -> Unit {
    /**
     * The receiver is cast by variant: ContainerApplication for 0, ModuleBuilder for 1 and for
     * every other value, so a mismatched receiver throws ClassCastException. Nothing is returned;
     * every effect lands on the receiver or the container.
     */
    override fun invoke(receiver: Any?) {
        // Read once per call, so every definition registered in this invocation carries the same
        // root qualifier.
        val rootQualifier = ScopeIndex.rootQualifier
        when (variant) {
            0 -> {
                val containerApplication = receiver as ContainerApplication
                // The nested variant-1 step runs to completion on a fresh builder before loading
                // starts, so the container receives a finished module tree.
                val moduleSetup = AppModule(application, 1)
                val appModule = ModuleBuilder()
                moduleSetup.invoke(appModule)
                val modules = listOf(appModule)
                val container = containerApplication.container
                val level = LogLevel.INFO
                // With the level fixed at INFO this comparison picks the timed branch; the else
                // branch loads the same modules without timing or logging.
                if (LogLevel.NONE <= level) {
                    val start = TimeSource.Monotonic.markNow()
                    containerApplication.loadModules(modules)
                    val elapsed = start.elapsedNow()
                    // Read after loading, so the count is the registry's whole size at that
                    // moment, not only the entries from this module.
                    val count = container.registry.instances.size
                    // Converting to microseconds and dividing by 1000 keeps fractions of a
                    // millisecond: a load of 2500 µs is logged as 2.5 ms.
                    val message = "Started $count definitions in ${elapsed.toDouble(DurationUnit.MICROSECONDS) / 1000.0} ms"
                    Log.i("AppModule", message)
                } else {
                    containerApplication.loadModules(modules)
                }
            }
            1 -> {
                val module = receiver as ModuleBuilder
                // The core definitions go into a child builder filled by the variant-2 step, not
                // into the receiver, which only collects included modules.
                val coreSetup = AppModule(application, 2)
                val coreModules = arrayOf(ModuleBuilder())
                coreSetup.invoke(coreModules[0])
                module.includedModules.addAll(coreModules)
                // HomeViewModel sits alone in a second child module, registered as a factory with
                // an uncached provider like the other factories.
                val homeModules = arrayOf(ModuleBuilder())
                // ApplicationDefinitions is handed the application, so the definition it builds
                // has the Application instance available.
                homeModules[0].register(UncachedProvider(InstanceDefinition(rootQualifier, HomeViewModel::class, ApplicationDefinitions(application, 5), DefinitionKind.Factory)))
                module.includedModules.addAll(homeModules)
            }
            else -> {
                val module = receiver as ModuleBuilder
                // Singleton kind is always paired with CachedProvider in this block and the cast
                // block below; factories use UncachedProvider.
                val singleton = DefinitionKind.Singleton
                // Each entry ties one type to a definitions object and a number; several entries
                // use the same definitions class with different numbers, so the number is what
                // tells those definitions apart and must stay with its type when entries are moved
                // or added.
                module.register(CachedProvider(InstanceDefinition(rootQualifier, AppStateHolder::class, ModuleDefinition(28), singleton)))
                module.register(CachedProvider(InstanceDefinition(rootQualifier, HttpClient::class, ModuleDefinition(11), singleton)))
                module.register(CachedProvider(InstanceDefinition(rootQualifier, ApiService::class, ModuleDefinition(22), singleton)))
                module.register(CachedProvider(InstanceDefinition(rootQualifier, LocalStorage::class, ServiceDefinitions(4), singleton)))
                // BillingManager and ServiceDiscoveryManager are built from
                // ApplicationDefinitions, which also receives the application.
                module.register(CachedProvider(InstanceDefinition(rootQualifier, BillingManager::class, ApplicationDefinitions(application, 2), singleton)))
                module.register(CachedProvider(InstanceDefinition(rootQualifier, ServiceDiscoveryManager::class, ApplicationDefinitions(application, 3), singleton)))
                module.register(CachedProvider(InstanceDefinition(rootQualifier, DeviceRepository::class, ServiceDefinitions(27), singleton)))
                module.register(CachedProvider(InstanceDefinition(rootQualifier, SubscriptionRepository::class, ServiceDefinitions(28), singleton)))
                module.register(CachedProvider(InstanceDefinition(rootQualifier, AdManager::class, ServiceDefinitions(29), singleton)))
                module.register(CachedProvider(InstanceDefinition(rootQualifier, PermissionManager::class, FeatureDefinitions(0), singleton)))

                // Factory entries are wrapped in UncachedProvider, in contrast to the cached
                // singletons registered before and after this block.
                val factory = DefinitionKind.Factory
                module.register(UncachedProvider(InstanceDefinition(rootQualifier, DeviceViewModel::class, ServiceDefinitions(9), factory)))
                module.register(UncachedProvider(InstanceDefinition(rootQualifier, RemoteViewModel::class, ServiceDefinitions(19), factory)))
                module.register(UncachedProvider(InstanceDefinition(rootQualifier, MainViewModel::class, ApplicationDefinitions(application, 4), factory)))
                module.register(UncachedProvider(InstanceDefinition(rootQualifier, PhotosViewModel::class, FeatureDefinitions(1), factory)))
                module.register(UncachedProvider(InstanceDefinition(rootQualifier, DevicePickerViewModel::class, FeatureDefinitions(2), factory)))
                module.register(UncachedProvider(InstanceDefinition(rootQualifier, SettingsViewModel::class, FeatureDefinitions(3), factory)))
                module.register(UncachedProvider(InstanceDefinition(rootQualifier, VideosViewModel::class, FeatureDefinitions(4), factory)))
                module.register(UncachedProvider(InstanceDefinition(rootQualifier, AddressViewModel::class, ModuleDefinition(8), factory)))
                module.register(UncachedProvider(InstanceDefinition(rootQualifier, MusicViewModel::class, ModuleDefinition(9), factory)))
                module.register(UncachedProvider(InstanceDefinition(rootQualifier, CategoriesViewModel::class, ModuleDefinition(10), factory)))
                module.register(UncachedProvider(InstanceDefinition(rootQualifier, ChannelsViewModel::class, ModuleDefinition(12), factory)))
                module.register(UncachedProvider(InstanceDefinition(rootQualifier, KeyboardViewModel::class, ModuleDefinition(13), factory)))
                module.register(UncachedProvider(InstanceDefinition(rootQualifier, TouchpadViewModel::class, ModuleDefinition(14), factory)))
                module.register(UncachedProvider(InstanceDefinition(rootQualifier, AppsViewModel::class, ModuleDefinition(15), factory)))
                module.register(UncachedProvider(InstanceDefinition(rootQualifier, HistoryViewModel::class, ModuleDefinition(16), factory)))
                module.register(UncachedProvider(InstanceDefinition(rootQualifier, BrowserViewModel::class, ModuleDefinition(17), factory)))
                module.register(UncachedProvider(InstanceDefinition(rootQualifier, FilesViewModel::class, ModuleDefinition(18), factory)))
                module.register(UncachedProvider(InstanceDefinition(rootQualifier, FavoritesViewModel::class, ModuleDefinition(19), factory)))
                module.register(UncachedProvider(InstanceDefinition(rootQualifier, LanguageViewModel::class, ModuleDefinition(20), factory)))
                module.register(UncachedProvider(InstanceDefinition(rootQualifier, ProductsViewModel::class, ModuleDefinition(21), factory)))
                module.register(UncachedProvider(InstanceDefinition(rootQualifier, CompositeViewModel::class, ModuleDefinition(23), factory)))
                module.register(UncachedProvider(InstanceDefinition(rootQualifier, OnboardingViewModel::class, ModuleDefinition(24), factory)))
                module.register(UncachedProvider(InstanceDefinition(rootQualifier, PaywallViewModel::class, ModuleDefinition(25), factory)))

                // Cast and media services follow the same Singleton kind and CachedProvider
                // pairing as the first block.
                module.register(CachedProvider(InstanceDefinition(rootQualifier, SessionManager::class, ModuleDefinition(26), singleton)))
                module.register(CachedProvider(InstanceDefinition(rootQualifier, DeviceScanner::class, ModuleDefinition(27), singleton)))
                module.register(CachedProvider(InstanceDefinition(rootQualifier, MediaServer::class, ModuleDefinition(29), singleton)))
                module.register(CachedProvider(InstanceDefinition(rootQualifier, PlaybackController::class, ServiceDefinitions(0), singleton)))
                module.register(CachedProvider(InstanceDefinition(rootQualifier, MediaLibrary::class, ServiceDefinitions(1), singleton)))
                module.register(CachedProvider(InstanceDefinition(rootQualifier, QueueManager::class, ServiceDefinitions(2), singleton)))
                module.register(CachedProvider(InstanceDefinition(rootQualifier, VolumeController::class, ServiceDefinitions(3), singleton)))
                module.register(CachedProvider(InstanceDefinition(rootQualifier, ConnectionManager::class, ServiceDefinitions(5), singleton)))
                module.register(CachedProvider(InstanceDefinition(rootQualifier, SubtitleManager::class, ServiceDefinitions(6), singleton)))
                module.register(CachedProvider(InstanceDefinition(rootQualifier, ImageCaster::class, ServiceDefinitions(7), singleton)))
                module.register(CachedProvider(InstanceDefinition(rootQualifier, VideoCaster::class, ServiceDefinitions(8), singleton)))
                // SessionViewModel is registered as a cached singleton here, unlike the other view
                // models in this method, which are factories.
                module.register(CachedProvider(InstanceDefinition(rootQualifier, SessionViewModel::class, ServiceDefinitions(10), singleton)))
                module.register(CachedProvider(InstanceDefinition(rootQualifier, AudioCaster::class, ServiceDefinitions(11), singleton)))
                module.register(CachedProvider(InstanceDefinition(rootQualifier, ScreenMirror::class, ServiceDefinitions(12), singleton)))
                module.register(CachedProvider(InstanceDefinition(rootQualifier, PlaylistManager::class, ServiceDefinitions(13), singleton)))
                module.register(CachedProvider(InstanceDefinition(rootQualifier, ThumbnailLoader::class, ServiceDefinitions(14), singleton)))
                module.register(CachedProvider(InstanceDefinition(rootQualifier, CastStateStore::class, ServiceDefinitions(15), singleton)))
                module.register(CachedProvider(InstanceDefinition(rootQualifier, CastEventBus::class, ServiceDefinitions(16), singleton)))
                module.register(CachedProvider(InstanceDefinition(rootQualifier, RouteSelector::class, ServiceDefinitions(17), singleton)))
                module.register(CachedProvider(InstanceDefinition(rootQualifier, TranscodeService::class, ServiceDefinitions(18), singleton)))
                module.register(CachedProvider(InstanceDefinition(rootQualifier, ProtocolClient::class, ServiceDefinitions(20), singleton)))
                module.register(CachedProvider(InstanceDefinition(rootQualifier, ProtocolServer::class, ServiceDefinitions(21), singleton)))
                module.register(CachedProvider(InstanceDefinition(rootQualifier, ProtocolParser::class, ServiceDefinitions(22), singleton)))
                module.register(CachedProvider(InstanceDefinition(rootQualifier, StreamProxy::class, ServiceDefinitions(23), singleton)))
                module.register(CachedProvider(InstanceDefinition(rootQualifier, DeviceCapabilities::class, ServiceDefinitions(24), singleton)))
                // Types from the external cast SDK package are registered the same way, so the
                // container can supply them like the app's own classes.
                module.register(CachedProvider(InstanceDefinition(rootQualifier, StreamingEngine::class, ServiceDefinitions(25), singleton)))
                module.register(CachedProvider(InstanceDefinition(rootQualifier, MediaMetadataProvider::class, ServiceDefinitions(26), singleton)))
            }
        }
    }
}
