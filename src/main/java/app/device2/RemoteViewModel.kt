package app.device2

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
import app.devicecontrol.ConfigEntry
import app.device.ErrorMessage
import app.devicecontrol.ConnectionStatus
import app.devicecontrol.loadDpadCodes
import app.logging.verbose
import app.permissions.PermissionStatus
import app.permissions.RemoteDeviceAccess
import app.config3.ToastState
import app.voice.VoiceViewBridge
import common.models.LaunchAppItem
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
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

    val errorState = MutableStateFlow<ErrorMessage?>(null)
    val uiState = MutableStateFlow(AppInstallationState())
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
            // This blocks the caller until the key is sent.
            runBlocking(EmptyCoroutineContext) { AppConfigurator.repository.sendRemoteKey(match.code) }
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
}
