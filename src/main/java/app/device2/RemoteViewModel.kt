package app.device2

import app.metrics.AggregationTracker
import common.models.AnalyticsEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.media2.CdnUrls
import app.media2.DebouncedAction
import app.callbacks.TranscriptionCallback
import app.assistant.AiChatHandler
import app.config2.AppConfigurator
import app.config2.CastDispatchers
import app.core4.TaggedHolder
import app.defaults.Defaults
import provider.ValueProvider
import app.devicecontrol.ConfigEntry
import app.remote2.LaunchApp
import app.devicecontrol.ConnectionStatus
import app.devicecontrol.loadDpadCodes
import app.logging.verbose
import app.permissions.PermissionStatus
import app.permissions.RemoteDeviceAccess
import app.config3.ToastState
import app.voice.VoiceViewBridge
import app.speech.InstallStateHandler
import common.models.LaunchAppItem
import kotlinx.coroutines.channels.Channel
import app.help.HelpController
import com.google.android.gms.internal.measurement.ActionExecutor
import common.models.LocalStrings
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Remote control screen state. Key presses and voice state are only sent while the discovered
 * device reports CONNECTED.
 */
class RemoteViewModel(
    val session: TaggedHolder,
    val remoteDevice: RemoteDeviceAccess,
    val config: AiChatHandler,
) : ViewModel() {
    internal val emptyValue = Defaults

    /** The permission that the voice button asks for. */
    @JvmField
    val valueProvider: ValueProvider = emptyValue

    internal val permissionState = MutableStateFlow(PermissionStatus.NotDetermined)
    internal val voiceViewVisible = MutableStateFlow(false)

    var voiceView: VoiceViewBridge? = null
    var sessionSnapshot: TaggedHolder? = null

    private var buttonList: List<LaunchAppItem> = emptyList()

    // Channel commands
    internal val commandChannel = Channel<ToastState>()
    /**
     * receiveAsFlow hands each command to only one collector, so several collectors would split
     * the commands between them.
     */
    val commands = commandChannel.receiveAsFlow()

    internal val voiceRecognizer = DebouncedAction(
        viewModelScope,
        TranscriptionCallback(25, this),
    )

    val shortcutStore = AppConfigurator.tracker

    /**
     * Settings are read once here. If they are still null, buttonList stays empty for the life of
     * this model.
     */
    init {
        // Keep the visible apps that have an icon and point their icons at the CDN
        AppConfigurator.settingsFetcher.appRegistry.state.value?.let { config ->
            buttonList = config.apps.map { it.value }.toList()
                .filter { it.icon.isNotEmpty() && it.show }
                .onEach { app ->
                    val originalIcon = app.icon
                    // filter runs before onEach, so only the visible items that have an icon get
                    // rewritten. The rewrite mutates the item objects themselves.
                    app.icon = CdnUrls.applyCdn(originalIcon)
                }
        }

        viewModelScope.launch { observeState() }
    }

    val errorState = MutableStateFlow<LaunchApp?>(null)
    val uiState = MutableStateFlow(AppInstallationState())

    /**
     * The app that is opened by name, and the TV's notices of its install, reach the install card; the TV's word that
     * an app is missing shows as the remote's message.
     */
    init {
        // These are plain assignments, so they replace any handlers set earlier. The model created
        // last receives the callbacks.
        val installState = InstallStateHandler(this)
        AppConfigurator.repository.onAppLaunched = installState::onAppSelected
        AppConfigurator.repository.onNotice = installState::onAppNotice
        AppConfigurator.repository.onMessage = { viewModelScope.launch { sendCommand(it) } }
    }

    val modeState = config.configFlow

    // ================================================================
    // VOICE INPUT
    // ================================================================
    /**
     * Hide voice view and cancel any active voice recognition
     */
    fun hideVoiceView() {
        voiceViewVisible.value = false
        voiceView?.call("hideVoiceView")
        voiceRecognizer.job?.cancel()
        voiceRecognizer.isListening = false
    }


    // ================================================================
    // IMPLEMENTATION
    // ================================================================
    fun onButtonPressed(button: ConfigEntry) {
        AggregationTracker.event(AnalyticsEvent.BUTTON_CLICK, "remote_" + button.name.lowercase())
        val currentDevice = AppConfigurator.repository.selectedDevice.value
        // This also covers a null device. The user is notified, and nothing is sent.
        if (currentDevice?.status != ConnectionStatus.CONNECTED) {
            viewModelScope.launch { ConnectionNotifier(2, this@RemoteViewModel).notifyConnection() }
            return
        }

        val tracker = shortcutStore

        // Load the remote mappings on first use
        if (tracker.s.isEmpty()) {
            // runBlocking blocks the calling thread until loading finishes. The load runs again on
            // every press while the list stays empty.
            runBlocking { tracker.loadDpadCodes() }
        }

        CastDispatchers.verbose(io.ktor.client.engine.okhttp.b_2(27, button))
        // The first mapping for this button wins. Any later duplicates are ignored.
        val match = tracker.s.find { remoteConfig -> remoteConfig.button == button }
        if (match == null) {
            CastDispatchers.verbose(io.ktor.client.engine.okhttp.b_2(28, tracker))
        }
        if (match != null) {
            CastDispatchers.verbose(io.ktor.websocket.c_2(25, match, match))
            // The key is sent in the background so the caller is not blocked.
            viewModelScope.launch { AppConfigurator.repository.sendRemoteKey(match.code) }
        }
    }

    fun sendVoiceState(active: Boolean) {
        // Unlike onButtonPressed, this silently does nothing when the device is not connected.
        if (AppConfigurator.repository.selectedDevice.value?.status == ConnectionStatus.CONNECTED) {
            shortcutStore.let {
                runBlocking { AppConfigurator.repository.sendRidaConfig(active) }
            }
        }
    }

    /**
     * Queues a command for the commands flow
     */
    suspend fun sendCommand(message: String) {
        // The default Channel() has no buffer, so this suspends until a collector takes the
        // command.
        commandChannel.send(ToastState(message))
    }

    // ================================================================
    // THE REMOTE SCREEN
    // ================================================================
    val screenTitle get() = LocalStrings.translate("remote")
    val events get() = commands
    val messages get() = session.message

    val showHelp = MutableStateFlow(false)
    var helpController: HelpController? = null

    fun dismissHelp() {
        showHelp.value = false
    }

    /** The help center's pages come with the help pages; until then the dialog closes. */
    fun openHelpPage() = dismissHelp()

    /** Each key of the screen is a button of the D-pad table. */
    fun onDpadUp() = onButtonPressed(ConfigEntry.DPAD_UP)
    fun onDpadDown() = onButtonPressed(ConfigEntry.DPAD_DOWN)
    fun onDpadLeft() = onButtonPressed(ConfigEntry.DPAD_LEFT)
    fun onDpadRight() = onButtonPressed(ConfigEntry.DPAD_RIGHT)
    fun onDpadCenter() = onButtonPressed(ConfigEntry.DPAD_CENTER)
    fun onBack() = onButtonPressed(ConfigEntry.BACK)
    fun onHome() = onButtonPressed(ConfigEntry.EXIT)
    fun onMenu() = onButtonPressed(ConfigEntry.MENU)
    fun onOptions() = onButtonPressed(ConfigEntry.OPTIONS)
    fun onEnter() = onButtonPressed(ConfigEntry.TEXT_ENTER)
    fun onDigit(digit: Int) = onButtonPressed(ConfigEntry.valueOf("NUM_$digit"))
    fun onPower() = onButtonPressed(ConfigEntry.POWER)
    fun onVolumeUp() = onButtonPressed(ConfigEntry.VOLUME_UP)
    fun onVolumeDown() = onButtonPressed(ConfigEntry.VOLUME_DOWN)
    fun onChannelUp() = onButtonPressed(ConfigEntry.CHANNEL_UP)
    fun onChannelDown() = onButtonPressed(ConfigEntry.CHANNEL_DOWN)
    fun onMute() = onButtonPressed(ConfigEntry.MUTE)
    fun onInput() = onButtonPressed(ConfigEntry.INPUT)
    fun rewind() = onButtonPressed(ConfigEntry.REWIND)
    fun fastForward() = onButtonPressed(ConfigEntry.FAST_FORWARD)
    fun play() = onButtonPressed(ConfigEntry.PLAY)
    fun stop() = onButtonPressed(ConfigEntry.STOP)
    fun pressRed() = onButtonPressed(ConfigEntry.RED)
    fun pressGreen() = onButtonPressed(ConfigEntry.GREEN)
    fun pressYellow() = onButtonPressed(ConfigEntry.YELLOW)
    fun pressBlue() = onButtonPressed(ConfigEntry.BLUE)

    /** Takes back the last letter typed; with nothing typed, the TV's field loses its last letter. */
    fun undoText(controller: ActionExecutor) {
        if (controller.q.value.isEmpty()) onButtonPressed(ConfigEntry.TEXT_DELETE) else controller.updateText(controller.q.value.dropLast(1))
    }

    /** The TV's apps that the remote shows, from the data's app list. */
    val installedApps get() = buttonList

    suspend fun launchApp(app: LaunchAppItem) = AppConfigurator.repository.launchApp(app.data, false)

    /** The texts that the TV asks for; the one asked last is sent when the user confirms it. */
    val textInputRequests = MutableSharedFlow<String>()
    private var requestedText = ""

    init {
        viewModelScope.launch { textInputRequests.collect { requestedText = it } }
    }

    fun confirmTextInput() {
        viewModelScope.launch { AppConfigurator.repository.sendRemoteContent("text", requestedText) }
    }

    fun dismissInstallStatus() = uiState.update { it.copy(showDialog = false) }

    fun launchInstalledApp() {
        errorState.value?.let { viewModelScope.launch { AppConfigurator.repository.launchApp(it, false) } }
        dismissInstallStatus()
    }
}
