/*
 * Tracks TV devices found by discovery, picks one to connect to, and sends it remote-control
 * commands over a socket session. Discovery fills discoveredDevices, and autoConnect or
 * connectDevice chooses a device. openSession wraps the chosen device in a SocketConnection whose
 * events flow into onSessionEvent, and updateDeviceState keeps the list and selectedDevice in
 * step. Every command method builds an Event and passes it to sendCommand. sendCommand may first
 * start a reconnect to the stored last host, then serializes the event and encodes it with the
 * messageKey taken from the latest ConnectedAck. AppPrefs.store must be initialized before
 * construction.
 */
package app.devicecontrol

import android.content.Intent
import app.config2.AppConfigurator
import app.focus.ConnectionLogMessage
import app.focus.DeviceListUpdater
import discovery.findRenderers
import app.log.error
import app.log.info
import app.log.verbose
import app.prefs2.AppPrefs
import app.remote2.ConnectedAck
import common.models.LocalStrings
import com.google.android.gms.internal.measurement.d4_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import linkconfig.LinkConfig
import linkdefaults.LinkDefaults
import app.log.createLogger
import messaging.decodeKey
import messaging.encodeMessage
import app.remote2.DisplayAvatar
import app.remote2.Event
import app.remote2.EventType2 as EventType
import app.remote2.LaunchApp
import app.remote2.Notice
import app.devicecontrol.NoticeMessage
import app.remote2.MessageModule as ProtocolJson
import app.remote2.RemoteContent
import app.remote2.RemoteKey
import app.remote2.RemoteTouch
import app.remote2.RidaConfig
import app.remote2.SocketConnection
import app.remote2.VolumePercentage
import java.util.concurrent.CancellationException

class DeviceRepository(private val discovery: ServiceDiscoveryManager) {

    val logger = createLogger("ViyotvRepo")
    /**
     * A single IO-dispatcher scope is shared by the session job, the renderer search, the
     * remote-link collectors and the stateIn of remoteUiState.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    // ─── State ───────────────────────────────────────────────────────
    @JvmField
    val discoveredDevices = MutableStateFlow<Set<DiscoveredDevice>>(emptySet())
    val discoveredDevicesFlow = discoveredDevices.asStateFlow()

    /**
     * Holds a copy of the chosen device with its own status; getDeviceState prefers this status
     * over the list's, and updateDeviceState sets it to null when that host goes DISCONNECTED.
     */
    @JvmField
    val selectedDevice = MutableStateFlow<DiscoveredDevice?>(null)
    val selectedDeviceFlow = selectedDevice.asStateFlow()

    /**
     * Set to true when startDiscovery begins a scan and back to false by the discovery's
     * onFinished callback; no session code in this class touches it.
     */
    @JvmField
    val isConnecting = MutableStateFlow(false)
    val isConnectingFlow = isConnecting.asStateFlow()

    // ─── Connection ──────────────────────────────────────────────────
    private var activeSession: SocketConnection? = null
    /**
     * sessionJob runs connectSession for the session; openSession cancels the previous job before
     * launching a new one, and disconnect cancels and clears both.
     */
    private var sessionJob: Job? = null
    /**
     * Only one renderer search runs at a time, because startDiscovery cancels the old job before
     * launching findRenderers again.
     */
    private var rendererSearch: Job? = null
    /**
     * startDiscovery compares this against the current time with a 300_000 ms window; at its
     * default of 0 the first call always passes the window.
     */
    @JvmField
    var lastDiscoveryTime: Long = 0L

    // ─── Callbacks ──────────────────────────────────────────────────
    var onAppLaunched: ((LaunchApp) -> Unit)? = null
    /**
     * onAppLaunched fires from launchAppByName before the launch is sent, while onNotice and
     * onMessage fire from onSessionEvent.
     */
    var onNotice: ((Notice) -> Unit)? = null
    var onMessage: ((String) -> Unit)? = null
    var onError: ((String) -> Unit)? = null
    var onEvent: ((String) -> Unit)? = null

    /**
     * The launch methods fill lastResult with a localized text only while it is empty, so later
     * launches return a non-empty value as it stands.
     */
    var lastResult = ""
    /**
     * messageKey starts empty and is replaced on each ConnectedAck; sendCommand encodes every
     * payload with whatever value it holds at that moment, including before any ack has arrived.
     */
    var messageKey = ""
    var pendingAppName = ""

    /** The address that the media server gives the TV instead of its own, when set. */
    var customHost = ""

    /** This device's address as the TV sees it, from the session's ConnectedAck. */
    @JvmField
    var pendingText = ""

    // ─── Remote link ────────────────────────────────────────────────
    private val remoteLink = d4_2(scope, LinkConfig(), LinkDefaults.primary, LinkDefaults.secondary)
    /**
     * Keyed by device host. remoteUiState picks the entry whose key equals the selected device's
     * host, and gives null when nothing is selected or that host has no entry; it starts eagerly,
     * so it tracks both flows from construction on.
     */
    val devices = MutableStateFlow<Map<String, Any>>(emptyMap())
    val remoteUiState = combine(devices, selectedDeviceFlow) { states, device ->
        states[device?.host]
    }.stateIn(scope, SharingStarted.Eagerly, null)

    /**
     * Runs before preferences is assigned; it only logs, so it does not depend on the store.
     */
    init {
        (remoteLink.t as Flow<*>).onEach { update ->
            logger.verbose { "Remote link update: $update" }
        }.launchIn(scope)
        scope.launch {
            logger.verbose { "Repository started" }
        }
    }

    /**
     * Property initializers run in declaration order, so this resolves after the init block; code
     * in init must not read it. Construction throws if AppPrefs.store is not initialized yet.
     */
    @JvmField
    val preferences = AppPrefs.store
        ?: throw IllegalStateException("AppPreferencesManager not initialized. Call initialize(context) in your Application.onCreate().")

    // ─── Discovery ──────────────────────────────────────────────────

    fun startDiscovery(enableAutoConnect: Boolean) {
        // The launched coroutine only waits for the first value of the link's flow and discards
        // it; the discovery below does not wait for it.
        val link = remoteLink
        (link.n as CoroutineScope).launch { (link.t as Flow<*>).first() }

        // Example: if the last discovery was 60_000 ms ago and enableAutoConnect is false, 60_000
        // > 300_000 fails and the call does nothing; with enableAutoConnect true it scans anyway.
        val timeSinceLast = System.currentTimeMillis() - lastDiscoveryTime
        if (timeSinceLast > 300_000L || enableAutoConnect) { // 5 min cooldown
            isConnecting.value = true
            // The set is emptied before the scan, so observers see an empty list until devices are
            // reported.
            discoveredDevices.value = emptySet()

            discovery.startDiscovery(
                onFinished = { isConnecting.value = false },
                onDevicesDiscovered = DeviceListUpdater(this, 1),
            )
            rendererSearch?.cancel()
            rendererSearch = scope.launch { findRenderers() }
        }
    }

    /**
     * The discoveredDevices parameter shadows the field of the same name, so the lookup below
     * searches the caller's collection. Reconnecting happens only when smart reconnect is on and
     * either autoStart is false or offline mode is set. A selected device is reconnected only if
     * it is DISCONNECTED; with no selection, the stored last host is looked up instead.
     */
    fun autoConnect(discoveredDevices: Collection<DiscoveredDevice>, autoStart: Boolean) {
        val prefs = AppPrefs.store
            ?: throw IllegalStateException("AppPreferencesManager not initialized. Call initialize(context) in your Application.onCreate().")
        if (prefs.tvRemoteSmartReconnect && (!autoStart || prefs.isOfflineMode)) {
            val selected = selectedDevice.value
            if (selected != null) {
                if (selected.status == ConnectionStatus.DISCONNECTED) {
                    connectDevice(selected)
                }
            } else {
                val lastId = prefs.lastRidaIp
                if (!lastId.isNullOrEmpty()) {
                    // Only the device whose host equals the stored last host is reconnected, and
                    // devices without a rida port (-1) are skipped.
                    val target = discoveredDevices.firstOrNull { it.host == lastId && it.ridaPort != -1 }
                    if (target != null) {
                        connectDevice(target)
                    }
                }
            }
        }
    }

    // ─── Connection ──────────────────────────────────────────────────

    fun connectDevice(device: DiscoveredDevice) {
        try {
            // Offline mode makes this a no-op, and so does asking again for a host that is already
            // selected and CONNECTED; a selected host that is still CONNECTING is connected again.
            if (preferences.isOfflineMode) return
            if (selectedDevice.value?.host == device.host &&
                selectedDevice.value?.status == ConnectionStatus.CONNECTED) return

            // Marking the device CONNECTING first also demotes every other list entry that is not
            // DISCONNECTED, so only entries with this host remain connecting or connected.
            updateDeviceState(device, ConnectionStatus.CONNECTING)
            logger.verbose { "connectDevice: ${device.name}" }
            openSession(device)
        } catch (e: CancellationException) {
            updateDeviceState(device, ConnectionStatus.DISCONNECTED)
            throw e
        }
    }

    /**
     * The selected device keeps its entry but with status DISCONNECTED, whereas updateDeviceState
     * would clear it; the discovered list is left as it is, and the session is disposed before its
     * job is cancelled.
     */
    fun disconnect(cause: String) {
        selectedDevice.value?.let {
            selectedDevice.value = it.copy(status = ConnectionStatus.DISCONNECTED)
        }
        activeSession?.dispose()
        activeSession = null
        sessionJob?.cancel()
        sessionJob = null
    }

    // Status of the selected device takes precedence over the stored one
    fun getDeviceState(device: DiscoveredDevice): ConnectionStatus {
        // Example: with h1 selected as CONNECTED and its list entry DISCONNECTED, the result for
        // h1 is CONNECTED; for h2 the entry's own status is returned.
        val selected = selectedDevice.value
        if (selected != null && device.host == selected.host) {
            return selected.status
        }
        return device.status
    }

    // ─── Session ─────────────────────────────────────────────────────

    private fun openSession(device: DiscoveredDevice? = null): SocketConnection? {
        // Called without a device, this reuses an existing session as it is; called with a device,
        // it always builds a new SocketConnection that replaces activeSession.
        val current = activeSession
        if (current != null && device == null) {
            return current
        }

        // Only a different host replaces the selection; for the same host the selected copy keeps
        // its status, and onSessionEvent later compares against that status in updateDeviceState.
        if (device != null && selectedDevice.value?.host != device.host) {
            selectedDevice.value = device.copy(status = ConnectionStatus.CONNECTING)
        }
        // Returns null when nothing is selected and no device was given; sendCommand turns that
        // into "error".
        if (selectedDevice.value == null) {
            return null
        }

        logger.verbose { "openSession" }
        val target = selectedDevice.value!!
        // The callback captures target, the selected copy at this moment, so later events update
        // state from that snapshot's host and status.
        activeSession = SocketConnection(target.host, target.port) { event ->
            onSessionEvent(target, event)
        }

        sessionJob?.cancel()
        // connectSession receives both the selected copy and the caller's device, which is null on
        // the reuse path taken from sendCommand.
        sessionJob = scope.launch { activeSession?.connectSession(target, device) }
        sessionJob?.invokeOnCompletion { }
        return activeSession
    }

    /**
     * Handles what the session reports, as the socket's event collector does: a ConnectedAck hands over the message
     * key, and the device is then CONNECTED and kept as the last one for the smart reconnect; the session's end (its
     * close or failure, or a failed heartbeat) leaves it DISCONNECTED. A Notice that an app is missing on the TV goes
     * to [onMessage] as its text, one of the app's install to [onNotice]; other events are logged.
     */
    private fun onSessionEvent(target: DiscoveredDevice, event: Any?) {
        // Any value that is not an Event counts as the end of the session.
        val data = (event as? Event)?.data
        if (event !is Event) {
            logger.verbose { "Session ended: $event" }
            updateDeviceState(target, ConnectionStatus.DISCONNECTED)
        } else if (data is ConnectedAck) {
            pendingText = data.ip ?: ""
            logger.verbose(message = ConnectionLogMessage(this, 2))
            messageKey = decodeKey(data.data)
            // When the decoded key is empty, the error is logged and the device keeps its current
            // state, so that ack neither makes it CONNECTED nor stores it as lastRidaIp.
            if (messageKey.isEmpty()) {
                logger.error { "error in decoding key: ${data.data}" }
            } else {
                updateDeviceState(target, ConnectionStatus.CONNECTED)
                // Storing the host lets autoConnect and sendCommand find this device again by
                // host.
                preferences.lastRidaIp = target.host
            }
        } else if (data is Notice) {
            logger.verbose(message = NoticeMessage(data, 0))
            if (data.code == Notice.Code.APK_NOT_EXISTED) {
                // The %s in the localized text is replaced with the package name; other notice
                // codes pass the Notice object through unchanged.
                onMessage?.invoke(LocalStrings.get("apk_not_existed_install_via_tv").replace("%s", data.packageName))
            } else {
                onNotice?.invoke(data)
            }
        } else {
            logger.verbose { "Session event: $event" }
        }
    }

    /**
     * The comparison uses the passed device's own status, not the list's copy, so a snapshot that
     * already holds newState is skipped even when the list differs.
     */
    private fun updateDeviceState(device: DiscoveredDevice, newState: ConnectionStatus) {
        val currentHost = device.host
        if (device.status == newState) {
            logger.verbose { "Device state unchanged: ${device.name}" }
            return
        }

        logger.verbose { "Updating device state: ${device.name} -> $newState" }

        // Update in list
        val updated = discoveredDevices.value.map { d ->
            if (d.host == currentHost) {
                logger.verbose { "Updated state: $newState for ${device.name}" }
                d.copy(status = newState)
            } else if (newState == ConnectionStatus.CONNECTED || newState == ConnectionStatus.CONNECTING) {
                if (d.status != ConnectionStatus.DISCONNECTED) {
                    logger.verbose { "Mark stale device as disconnected: ${d.name}" }
                    d.copy(status = ConnectionStatus.DISCONNECTED)
                } else d
            } else d
        }.toSet()
        discoveredDevices.value = updated

        // Update selected device
        logger.verbose { "updateSelectedDeviceState for ${selectedDevice.value?.name}" }
        // The selection follows only for the same host: DISCONNECTED clears it, and any other
        // state replaces it with a copy of the passed device.
        if (selectedDevice.value?.host == currentHost) {
            if (newState == ConnectionStatus.DISCONNECTED) {
                selectedDevice.value = null
            } else {
                selectedDevice.value = device.copy(status = newState)
            }
        }
    }

    // ─── Commands ────────────────────────────────────────────────────

    suspend fun sendCommand(event: Event): Any {
        // With no usable selection, a reconnect to the stored last host is started and the send
        // waits 100 ms; connectDevice only launches the session, so the link may still be opening
        // when openSession runs.
        if (selectedDevice.value == null || selectedDevice.value?.status == ConnectionStatus.DISCONNECTED) {
            when (ConnectionType.RIDA) {
                ConnectionType.RIDA -> {
                    val prefs = preferences
                    if (prefs.tvRemoteSmartReconnect &&
                        selectedDevice.value?.status != ConnectionStatus.CONNECTED
                    ) {
                        logger.info { "Waiting for connection..." }
                        val lastId = prefs.lastRidaIp
                        if (lastId != null && lastId.length > 0) {
                            discoveredDevices.value.firstOrNull { it.host == lastId && it.ridaPort != -1 }?.let { connectDevice(it) }
                        }
                    }
                }
                else -> {}
            }
            delay(100)
        }

        // With no device argument, openSession reuses the current session or opens one for the
        // selection; if nothing is selected, the result is "error".
        val session = openSession() ?: return "error"
        try {
            // The event is serialized with the protocol's Json and encoded with messageKey, and
            // only envelope.payload goes onto the socket.
            val envelope = encodeMessage(ProtocolJson.json.encodeToString(Event.serializer(), event), messageKey)
            logger.verbose { "Sending event: ${envelope.payload}" }
            session.send(envelope.payload)
        } catch (e: Exception) {
            logger.error(e) { "sendCommand failed: ${e.message}" }
        }
        return ""
    }

    /**
     * Returns "" whether or not the send reached a session.
     */
    suspend fun sendRidaConfig(showBubble: Boolean?): Any {
        val logLevel = preferences.logLevel
        // A logLevel of -1 is sent as null. Any other value passes through unchanged.
        sendCommand(Event(EventType.RidaConfig, RidaConfig(if (logLevel == -1) null else logLevel, showBubble)))
        return ""
    }

    suspend fun launchApp(app: LaunchApp, hide: Boolean): Any {
        // FLAG_ACTIVITY_NEW_TASK is appended when it is missing. Example: flags [A] become [A,
        // NEW_TASK], null or empty flags become [NEW_TASK], and [NEW_TASK, A] stays as it is.
        val flags = emptyList<Int>().toMutableList()
        val appFlags = app.flags
        if (!appFlags.isNullOrEmpty()) {
            flags.addAll(appFlags)
            if (!flags.contains(Intent.FLAG_ACTIVITY_NEW_TASK)) {
                flags.add(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        } else {
            flags.add(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        val launchedApp: LaunchApp
        // hide keeps className; otherwise className is cleared unless launchMode is 3.
        if (hide) {
            launchedApp = app.copy(flags = flags)
        } else {
            val prefs = AppPrefs.store
                ?: throw IllegalStateException("AppPreferencesManager not initialized. Call initialize(context) in your Application.onCreate().")
            launchedApp = if (prefs.launchMode != 3) {
                app.copy(className = null, flags = flags)
            } else {
                app.copy(flags = flags)
            }
        }

        sendCommand(Event(EventType.LaunchApp, launchedApp))
        if (lastResult.isEmpty()) lastResult = LocalStrings.get("commandSentToVasi")
        return lastResult
    }

    suspend fun launchAppByName(name: String): Any {
        val config = AppConfigurator.settingsFetcher.apiData
        // The lookup uses the lowercased name, so "Abc" and "abc" hit the same entry; a missing
        // config or entry gives the "no app found" text.
        val foundApp = config?.searchCache?.get(name.lowercase())?.app
        if (foundApp != null) {
            // onAppLaunched sees the cached app before launchApp adjusts its flags or className.
            onAppLaunched?.invoke(foundApp)
            return launchApp(foundApp, false)
        }
        return "no app found: $name"
    }

    suspend fun launchAppById(appId: String, playStoreJson: String): Any {
        // A missing config, an empty bundledApps map or an unknown id each return "" without
        // sending anything.
        val config = AppConfigurator.settingsFetcher.apiData ?: return ""
        val bundledApps = config.bundledApps
        if (bundledApps.isEmpty()) return ""
        val appDef = bundledApps[appId] ?: return ""
        val replacements = mapOf("vid" to playStoreJson)

        // Each {{key}} placeholder in the playStore text is replaced case-sensitively; for
        // example, "q={{vid}}" with playStoreJson "abc" gives "q=abc", and a null playStore stays
        // null.
        var searchKeyValue = appDef.playStore
        if (searchKeyValue != null && replacements.isNotEmpty()) {
            for ((key, value) in replacements) {
                searchKeyValue = searchKeyValue!!.replace("{{$key}}", value, false)
            }
        }

        // finalApp's flags follow the same NEW_TASK rule as launchApp, but className is always
        // kept, unlike launchApp's non-hide path.
        val launchApp = LaunchApp(appDef.pkg, "", appDef.action, appDef.extras, appDef.category, searchKeyValue, appDef.cls, appDef.flags)
        val flags = emptyList<Int>().toMutableList()
        val appFlags = appDef.flags
        if (!appFlags.isNullOrEmpty()) {
            flags.addAll(appFlags)
            if (!flags.contains(Intent.FLAG_ACTIVITY_NEW_TASK)) {
                flags.add(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        } else {
            flags.add(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        val finalApp = launchApp.copy(flags = flags)

        sendCommand(Event(EventType.LaunchApp, finalApp))
        if (lastResult.isEmpty()) lastResult = LocalStrings.get("commandSentToVasi")
        return lastResult
    }

    /**
     * action and repeatCount are passed as given, nulls included, and the result is "" even when
     * sendCommand returned "error".
     */
    suspend fun sendRemoteKey(key: String, action: String? = null, repeatCount: Int? = null, source: String = "", sourceDeviceName: String = ""): Any {
        logger.verbose { "sendRemoteKey: $key $action $repeatCount" }
        sendCommand(Event(EventType.RemoteKey, RemoteKey(key, action, repeatCount, source, sourceDeviceName)))
        return ""
    }

    suspend fun sendRemoteContent(type: String, content: String): Any {
        sendCommand(Event(EventType.RemoteContent, RemoteContent(type, content)))
        return ""
    }

    suspend fun sendVolumePercentage(type: String, value: Float, label: String, id: String): Any {
        sendCommand(Event(EventType.VolumePercentage, VolumePercentage(type = type, percent = value, label = label, id = id)))
        return ""
    }

    suspend fun sendRemoteTouch(x: Float, y: Float, isUpEvent: Boolean): Any {
        // Coordinates are clamped to 0..1, so an x of 1.3 becomes 1.0 and -0.2 becomes 0.0.
        sendCommand(Event(EventType.RemoteTouch, RemoteTouch(x.coerceIn(0f, 1f), y.coerceIn(0f, 1f), isUpEvent)))
        return ""
    }

    suspend fun displayAvatar(id: Int, userName: String): Any {
        sendCommand(Event(EventType.DisplayAvatar, DisplayAvatar(id, userName)))
        return ""
    }

    /** The TV's album app (Tiwi), as the album launches it. */
    suspend fun launchApp() = launchTiwi()

    /**
     * Sends a fixed package and MainActivity with NEW_TASK; the result is "" whatever sendCommand
     * returned.
     */
    suspend fun launchTiwi(): Any {
        sendCommand(Event(EventType.LaunchApp, LaunchApp("com.calrelix.tiwi", "Tiwi", Intent.ACTION_MAIN, className = "com.calrelix.tiwi.MainActivity", flags = listOf(Intent.FLAG_ACTIVITY_NEW_TASK))))
        return ""
    }
}
