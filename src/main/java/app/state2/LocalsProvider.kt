package app.state2

import android.app.Application
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.assistant.AiChatHandler
import app.cast.CastViewModel
import app.chat2.ConversationRepository
import app.config2.AppConfigurator
import app.core4.TaggedHolder
import app.database.schema.TwoSlotHolder
import app.device2.RemoteViewModel
import app.prefs2.AppPrefs
import common.models.LocalStrings
import feed.DeviceFeed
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
            single {
                val chat = AppConfigurator.themeState.value as TwoSlotHolder
                ConversationRepository(chat.conversationQueries, chat.chatMessageQueries).apply {
                    defaultMessage = LocalStrings.get("conversation_title")
                    updateSelectedConversation = { AppPrefs.store!!.aiSelectedConversation = it }
                }
            }
            single { AiChatHandler(get(), AppConfigurator.settingsFetcher) }
            factory { RemoteViewModel(TaggedHolder(4), DeviceFeed, get()) }
        })
    }
}
