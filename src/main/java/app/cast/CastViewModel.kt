/*
 * Casts local media to the UPnP device held in the app repository. startServer needs a device in
 * the CONNECTED state; on its first success it builds one embedded Ktor server with a port and a
 * LAN host, and later calls reuse that server. castFile hands each file to CastResolveCoroutine on
 * the IO dispatcher. One non-counted partial wake lock is shared by the acquire and release
 * methods, and it is dropped on error, stop and clear. _uiState reports progress, and _errorState
 * carries the loading flag that launchTask toggles.
 */
package app.cast

import android.app.Application
import android.content.Context
import android.os.PowerManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import channels.ChannelFactory
import com.calrelix.sdk.cast.MediaMetadataProvider
import com.calrelix.sdk.cast.StreamingEngine
import common.models.LocalStrings
import common.models.MediaType
import app.config2.AppConfigurator
import app.devicecontrol.ConnectionStatus
import app.bootstrap.CoroutineBuilders
import coroutines.DispatcherSet
import kotlinx.coroutines.Job as TaskJob
import diagnostics.DiagnosticMessage
import app.platformfile.PlatformFile
import flow.ConfigStateFlow
import flow.FlowUtils
import functions.SuspendAction
import kotlinx.coroutines.flow.update
import app.upnp.UPnPDevice
import io.ktor.serialization.kotlinx.json.json
import io.ktor.server.application.Application as ServerApplication
import io.ktor.server.application.install
import io.ktor.server.cio.CIO
import io.ktor.server.engine.embeddedServer
import io.ktor.server.plugins.autohead.AutoHeadResponse
import io.ktor.server.plugins.contentnegotiation.ContentNegotiation
import io.ktor.server.plugins.partialcontent.PartialContent
import io.ktor.server.routing.routing
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.ServerSocket
import java.util.Collections
import app.log.Logger2 as Logger
import logging.Loggers
import messages.ComposePin
import netflows.NetworkFlowBlock
import app.network4.NetworkStatusProducer
import scheduling.IoDispatcher
import progress.Error as ErrorState
import progress.Idle
import progress.Status
import app.streaming.MediaServer
import streaming.ServerLogMessage
import android.net.ConnectivityManager
import app.prefs.SystemServiceProvider
import tasks.IndexedTask
import vm.DeviceViewModel
import upnp.AvTransportControl

/**
 * castViewModel supplies the repository and the coroutine scope that stopCasting uses to send Stop
 * to the device.
 */
class CastViewModel(
    @JvmField val application: Application,
    @JvmField val castViewModel: DeviceViewModel,
    @JvmField val streamingEngine: StreamingEngine,
    @JvmField val metadataProvider: MediaMetadataProvider
) : ViewModel() {

    /**
     * stopCasting and onCleared both cancel this job, and stopCasting also sets it to null so a
     * second stop does nothing.
     */
    @JvmField
    var scanJob: TaskJob? = null
    @JvmField
    val logger = Loggers.create("ViyocastVm")
    /**
     * Stays null until getServerManager first runs, then is kept for the ViewModel's lifetime, so
     * the engine it holds survives repeated startServer calls.
     */
    @JvmField
    var serverManager: MediaServer? = null
    /**
     * Null until getWakeLock first runs; afterwards it wraps the single lock that both
     * acquireWakeLock and releaseWakeLock act on.
     */
    @JvmField
    var wakeLockHolder: Lazy<PowerManager.WakeLock>? = null
    @JvmField
    val wakeLockTag = "FamiCast:PartialWakeLock"

    @JvmField
    val _errorState = FlowUtils.createState(FilePickerState())
    @JvmField
    val events = ChannelFactory.create(0, 7, null)
    @JvmField
    val eventFlow = FlowUtils.asReadOnly(events)
    @JvmField
    val _uiState = FlowUtils.createState<Status>(Idle)
    @JvmField
    val _uiStateFlow = ConfigStateFlow(_uiState)

    /** The files picked for casting. */
    val errorState get() = _errorState

    /** The cast's progress: Idle, Preparing, Casting or an Error. */
    val uiState get() = _uiState

    /**
     * Runs when the ViewModel is destroyed, so the wake lock is not left held after the screen
     * goes away.
     */
    public override fun onCleared() {
        Logger.info(logger, ComposePin(4))
        scanJob?.cancel(null)
        releaseWakeLock()
    }

    /**
     * The lazy from getWakeLock and wakeLockHolder name the same lock, so acquire and the log line
     * run only when it is not already held. Reference counting is off, so a double call still
     * needs just one release.
     */
    fun acquireWakeLock() {
        val wl = getWakeLock()
        if (wl != null && !(wl.value as PowerManager.WakeLock).isHeld) {
            val holder = wakeLockHolder
            if (holder != null) {
                val lock = holder.value as PowerManager.WakeLock
                if (!lock.isHeld) {
                    lock.acquire()
                }
            }
            Logger.info(logger, ComposePin(3))
        }
    }

    /**
     * With no remote device it publishes a translated error and drops the wake lock, so a caller
     * that already acquired it does not keep the CPU awake; otherwise it returns the device's UDN.
     */
    fun getConnectedDeviceId(): String? {
        val device = AppConfigurator.getRepository().remoteUiState.value as UPnPDevice?
        if (device == null) {
            val error = ErrorState(LocalStrings.translate("cast_no_device_though_connected"))
            _uiState.updateState(null, error)
            releaseWakeLock()
            return null
        }

        return device.udn
    }

    /**
     * The reset to false runs only after block returns normally; if block throws or is cancelled,
     * isLoading stays true.
     */
    fun launchTask(block: SuspendAction) {
        // The picked files are marked busy while the task runs.
        CoroutineBuilders.launchJob(viewModelScope, null, null, {
            _errorState.update { it.copy(isLoading = true) }
            block()
            _errorState.update { it.copy(isLoading = false) }
        }, 3)
    }

    /**
     * The lock is built once, and later calls return the same Lazy, so acquiring and releasing
     * always pair up on one object.
     */
    fun getWakeLock(): Lazy<PowerManager.WakeLock>? {
        if (wakeLockHolder == null) {
            val context: Context = application
            val powerManager = context.getSystemService("power") as PowerManager
            // Partial wake lock whose acquisitions are not reference counted
            val lock: PowerManager.WakeLock? = powerManager.newWakeLock(1, wakeLockTag)
            lock?.setReferenceCounted(false)
            wakeLockHolder = lazyOf(lock!!)
        }
        return wakeLockHolder
    }

    fun getServerManager(): MediaServer {
        if (serverManager == null) {
            serverManager = MediaServer(application)
        }
        return serverManager!!
    }

    /**
     * Returns false only when the selected device is not CONNECTED, after posting an error. If an
     * engine already exists it returns true without changing port or host, so the first successful
     * call fixes both.
     */
    fun startServer(): Boolean {
        val connection = AppConfigurator.getRepository().selectedDevice.value
        if (connection?.status != ConnectionStatus.CONNECTED) {
            val message = LocalStrings.translate("no_device_connected_tips")
            val error = ErrorState(message)
            _uiState.updateState(null, error)
            return false
        }
        val mediaServer = getServerManager()
        val serverLogger = mediaServer.logger
        if (mediaServer.engine == null) {
            val context = mediaServer.application
            // The monitor gets a logger and a lazily created ConnectivityManager before its flows
            // are built; the host lookup below calls connectivityManager() on it.
            val monitor = NetworkStatusProducer()
            monitor.logger = Loggers.create("Viyonh")
            val supplier = SystemServiceProvider(context, 1) as () -> ConnectivityManager
            monitor.connectivityManagerLazy = lazy(LazyThreadSafetyMode.NONE, supplier)
            FlowUtils.buildFlow(NetworkFlowBlock(monitor, null, 0))
            FlowUtils.buildFlow(NetworkFlowBlock(monitor, null, 1))

            // Take the first free port in 8000..8099, else let the system pick one
            var localPort: Int? = null
            // Each candidate is bound and closed at once, and a failed bind throws and moves on.
            // With 8000 and 8001 taken, the port becomes 8002. If all 100 fail, binding port 0
            // lets the OS choose.
            for (candidate in 8000 until 8100) {
                try {
                    localPort = ServerSocket(candidate).use { it.localPort }
                    break
                } catch (e: Exception) {
                    // port unavailable, try the next one
                }
            }
            mediaServer.port = localPort ?: ServerSocket(0).use { it.localPort }

            // A non-empty custom host skips address detection entirely.
            val customHost = AppConfigurator.getRepository().customHost
            if (customHost.length > 0) {
                mediaServer.host = customHost
                Logger.info(serverLogger, ServerLogMessage(mediaServer, 0))
            } else {
                // Lookup order: first, a non-loopback IPv4 on the active network when it has
                // transport 1; next, wlan* interfaces; then any interface that is up and not
                // loopback. The first match returns from run.
                val hostAddress: String? = run resolve@{
                    val activeNetwork = monitor.connectivityManager().activeNetwork ?: return@resolve null
                    val capabilities = monitor.connectivityManager().getNetworkCapabilities(activeNetwork)
                        ?: return@resolve null
                    if (capabilities.hasTransport(1)) {
                        val linkProperties = monitor.connectivityManager().getLinkProperties(activeNetwork)
                        if (linkProperties != null) {
                            for (linkAddress in linkProperties.linkAddresses) {
                                val address = linkAddress.address
                                if (!address.isLoopbackAddress && address is Inet4Address) {
                                    return@resolve address.hostAddress
                                }
                            }
                        }
                    }
                    try {
                        val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
                        // Prefer Wi-Fi interfaces before any other interface that is up
                        val wlanInterfaces = interfaces.filter { networkInterface ->
                            val name = networkInterface.name
                            name != null && name.startsWith("wlan")
                        }
                        for (networkInterface in wlanInterfaces) {
                            for (address in Collections.list(networkInterface.inetAddresses)) {
                                if (!address.isLoopbackAddress && address is Inet4Address) {
                                    return@resolve address.hostAddress
                                }
                            }
                        }
                        for (networkInterface in interfaces) {
                            if (!networkInterface.isLoopback && networkInterface.isUp) {
                                for (address in Collections.list(networkInterface.inetAddresses)) {
                                    if (!address.isLoopbackAddress && address is Inet4Address) {
                                        return@resolve address.hostAddress
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // A failure while listing interfaces is logged and falls through to null,
                        // which leads to the fallback host.
                        val monitorLogger = monitor.logger as Logger
                        Logger.error(monitorLogger, e, 3, DiagnosticMessage(6))
                    }
                    null
                }
                mediaServer.host = hostAddress ?: "127.0.0.1"
                Logger.info(serverLogger, ServerLogMessage(mediaServer, 1))
            }
            val port = mediaServer.port
            // ContentNegotiation with JSON, HEAD answered from GET routes, and PartialContent
            // serving Range requests; the routes themselves come from mediaServer.configureRoutes.
            val module: ServerApplication.() -> Unit = {
                val application = this
                install(ContentNegotiation) { json() }
                install(AutoHeadResponse)
                install(PartialContent)
                routing { mediaServer.configureRoutes(this, application) }
            }
            // engine is set before the background task launches, so a repeated startServer sees it
            // as non-null and skips setup.
            mediaServer.engine = embeddedServer(CIO, port = port, watchPaths = emptyList(), module = module)
            CoroutineBuilders.launchJob(
                CoroutineBuilders.scopeFor(DispatcherSet.background),
                null,
                null,
                IndexedTask(mediaServer, null, 6),
                3
            )
            return true
        }
        return true
    }

    /**
     * Returns immediately. The work runs in viewModelScope on IoDispatcher, so clearing the
     * ViewModel cancels an unfinished resolve.
     */
    fun castFile(
        title: String,
        type: MediaType,
        fileToCast: PlatformFile,
        deviceType: Int,
        resId: Int
    ) {
        CoroutineBuilders.launchJob(
            viewModelScope,
            IoDispatcher.instance,
            null,
            CastResolveCoroutine(
                this,
                type,
                fileToCast,
                deviceType,
                resId,
                title,
                null
            ),
            2
        )
    }

    /**
     * When the lock is not held this does nothing, not even logging, which lets error paths call
     * it without checking first.
     */
    fun releaseWakeLock() {
        val wl = getWakeLock()
        if (wl != null && (wl.value as PowerManager.WakeLock).isHeld) {
            val holder = wakeLockHolder
            if (holder != null) {
                val lock = holder.value as PowerManager.WakeLock
                if (lock.isHeld) {
                    lock.release()
                }
            }
            Logger.info(logger, ComposePin(5))
        }
    }

    /**
     * Cancels the scan, resets to Idle, sends AVTransport Stop with InstanceID 0 if a device is
     * present, then drops the wake lock. The Stop request runs in the device ViewModel's scope,
     * not this one.
     */
    fun stopCasting() {
        scanJob?.cancel(null)
        scanJob = null
        _uiState.updateState(null, Idle)
        val deviceModel = castViewModel
        val device = deviceModel.repository.remoteUiState.value as UPnPDevice?
        if (device != null) {
            CoroutineBuilders.launchJob(
                deviceModel.viewModelScope, null, null, { AvTransportControl.invokeAvTransport(device, "Stop", mapOf("InstanceID" to "0")) }, 3
            )
        }
        releaseWakeLock()
        Logger.info(logger, ComposePin(1))
    }
}
