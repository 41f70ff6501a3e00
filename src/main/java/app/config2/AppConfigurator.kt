package app.config2

import android.app.Application
import com.google.android.gms.internal.measurement.ActionExecutor
import app.config3.ConfigManager
import app.devicecontrol.DeviceRepository
import org.koin.core.context.GlobalContext
import app.focus2.FocusSectionManager
import app.devicecontrol.loadDpadCodes
import app.devicecontrol.loadKeyCodes
import app.settings.model2.SettingComponentsConfig as ComponentSettings
import components.ComponentSettingsHolder
import factories.ValueFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.config3.loadSpeechLanguages
import app.config3.startDeferredUpdate
import repository.TvRepository
import app.state.ViewStateHolder
import kotlinx.coroutines.flow.MutableStateFlow
import ui.SizeState

object AppConfigurator {

    @JvmField
    var application: Application? = null

    /**
     * Same numbers the serializer treats as defaults: 1024 by 768 at ratio 1.0.
     */
    @JvmField
    var config: RuntimeData = RuntimeData(1.0F, 1024, 768)

    @JvmField
    var settings: ComponentSettings? = null

    @JvmField
    var settingsHolder: ComponentSettingsHolder? = null

    /**
     * Must be assigned before first read; nothing here sets it.
     */
    lateinit var tvRepository: TvRepository

    @JvmField
    var sizeState: SizeState? = null

    /** The D-pad focus sections of the window, set up by FocusHost. */
    @JvmField
    var dpadController: FocusSectionManager? = null

    val tracker = ActionExecutor()

    @JvmField
    val adCache = AdCache(0)

    val ratioState = lazy(ValueFactory(22))

    val themeState = lazy(ValueFactory(23))

    val settingsFetcher = ConfigManager()

    /** The settings items' actions, registered by the settings graph. */
    val handlers = SettingHandlers()

    /** The view state that a settings item's click sets after a delay (ClickActionHandler kind 4). */
    val stateHolder = lazy { ViewStateHolder(Dispatchers.IO) }

    /** The remote command that the screens last took, which a dropdown keys its effects on. */
    val currentCommand = MutableStateFlow<String?>(null)

    /** Runs the update check that the start defers; it outlives the start. */
    private val updateScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val analytics = lazy(ValueFactory(24))

    /**
     * Stores the application, prepares the settings fetcher and loads the settings.
     */
    suspend fun initialize(application: Application) {
        this.application = application
        settingsFetcher.prepare()
        settingsFetcher.loadConfig()
        settingsFetcher.loadApps()
        tracker.loadKeyCodes()
        tracker.loadDpadCodes()
        settingsFetcher.resolveIpRegion()
        settingsFetcher.updateDeviceInfo()
        settingsFetcher.loadSpeechLanguages()
        updateScope.launch { settingsFetcher.startDeferredUpdate() }
        // Loading during initialize means later getSettings calls find the holder and do not
        // block.
        getSettings()
    }

    /** The TV's device repository, from the app's Koin container. */
    @JvmStatic
    fun getRepository(): DeviceRepository = GlobalContext.get().get()

    fun deviceRepository() = getRepository()

    val repository: DeviceRepository @JvmName("repository") get() = getRepository()

    /**
     * Returns the settings holder, loading it synchronously on first use.
     */
    fun getSettings(): ComponentSettingsHolder {
        // runBlocking holds the calling thread until loading finishes.
        if (settingsHolder == null) {
            runBlocking { loadSettings() }
        }
        return settingsHolder!!
    }
}
