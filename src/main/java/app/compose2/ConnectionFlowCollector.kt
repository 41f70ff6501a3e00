/*
 * Provides a single FlowCollector type whose behaviour is chosen by an integer mode set in the
 * constructor. The three untyped fields are cast back to concrete types inside emit according to
 * that mode. Modes cover back-gesture progress, dropping values until a predicate first fails,
 * emitting in a stored context, handling connection messages for a device repository, deriving a
 * transition flag, and running a database query per emission. Each constructor fixes both the mode
 * and what the fields hold, so fields must match the mode or the casts in emit throw
 * ClassCastException.
 */
package app.compose2

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.MutableState
import app.navigation.WsClosed
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements

class ConnectionFlowCollector : FlowCollector<Any?> {
    /**
     * Selects the branch in emit; values other than 0 to 4 fall through to the query branch.
     */
    val mode: Int
    /**
     * Its meaning depends on mode: a state holder, a downstream collector, thread context elements
     * or a device.
     */
    val collector: Any?
    val block: Any?
    val receiver: Any?

    constructor(receiver: Any?, collector: Any?, block: Any?, mode: Int)
    {
        // General constructor; the caller must pass fields in the shapes the chosen mode's branch
        // casts them to.
        this.mode = mode
        this.receiver = receiver
        this.collector = collector
        this.block = block
    }

    constructor(receiver: Ref.BooleanRef, collector: FlowCollector<Any?>, block: suspend (Any?) -> Boolean)
    {
        // Mode 1 keeps a shared boolean ref, so the passed-through state lives outside this object
        // and survives between emissions.
        this.mode = 1
        this.receiver = receiver
        this.collector = collector
        this.block = block
    }

    constructor(collector: MutableState<Boolean>, block: Transition<*>, receiver: MutableState<*>)
    {
        // Mode 4 writes into collector and reads the comparison function held by receiver.
        this.mode = 4
        this.collector = collector
        this.block = block
        this.receiver = receiver
    }

    constructor(collector: FlowCollector<Any?>, receiver: CoroutineContext)
    {
        // Mode 2 stores the context and wraps the downstream emit as a suspend lambda for
        // withContextUndispatched.
        this.mode = 2
        this.receiver = receiver
        // The thread context elements are counted once here rather than on every emit.
        this.collector = threadContextElements(receiver)
        val emitRef: suspend (Any?) -> Unit = { collector.emit(it) }
        this.block = emitRef
    }

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val event = value as BackEventData
                // Progress is recorded only while the list holds at least two items; with one or
                // none, the event is ignored.
                if ((receiver as MutableState<List<*>>).value.size > 1)
                {
                    (collector as MutableState<Boolean>).value = true
                    (block as FloatState).floatValue = event.progress
                }
            }
            1 -> {
                // Passes everything through once a value has failed the predicate
                val flowCollector = collector as FlowCollector<Any?>
                // Once the flag is set, each value goes straight downstream without calling the
                // predicate.
                if ((receiver as Ref.BooleanRef).element)
                {
                    flowCollector.emit(value)
                    return
                }
                // Values that satisfy the predicate are dropped; the first that fails sets the
                // flag and is emitted, so predicate x < 3 over 1, 2, 5, 1 emits 5 then 1.
                val filter = (block as suspend (Any?) -> Boolean).invoke(value)
                if (filter) return
                (receiver as Ref.BooleanRef).element = true
                (collector as FlowCollector<Any?>).emit(value)
            }
            2 -> {
                // Emits in the stored context without dispatching
                withContextUndispatched(receiver as CoroutineContext, value, collector as Any, block as suspend (Any?) -> Unit)
                return
            }
            3 -> {
                // The value must be a PredictiveBackHandlerInfo, and it is branched by its runtime
                // type below.
                val info = value as PredictiveBackHandlerInfo
                val repo = receiver as DeviceRepository
                val deviceState = collector as DiscoveredDevice
                val device = block as DiscoveredDevice
                val logger = repo.logger
                if (info is Event) {
                    // The event text is decoded as an EventMessage with the shared Json instance,
                    // and a malformed message throws.
                    val decoded = MessageModule.json.decodeFromString(EventMessage.serializer(), info.text)
                    logger.log(io.ktor.client.engine.okhttp.b_2(29, decoded))
                    val payload = decoded.payload
                    if (payload is ConnectedAck) {
                        val ack = payload
                        // A missing name on the ack is stored as an empty string.
                        repo.remoteName = ack.name ?: ""
                        logger.logAt(
                            ConnectionLogMessage(repo, 2),
                            1
                        )
                        // The ack data is decoded and turned into text, and the connection counts
                        // as established only when that text is non-empty.
                        val categoryIndex =
                            Codec.decode(ack.data)

                        val deviceCategory  =
                            Codec.toText(categoryIndex)
                        if (deviceCategory.isNotEmpty()){
                            repo.token = deviceCategory;
                            repo.logger.log(io.ktor.websocket.c_2(27, device, repo))
                            repo.updateState(deviceState, ConnectionStateMapping.CONNECTED)
                            // Throws IllegalStateException if the preferences singleton has not
                            // been set up before a connection succeeds.
                            val prefs: AppPreferencesManager =
                                AppPreferencesManager.instance ?: throw IllegalStateException(
                                    "AppPreferencesManager not initialized. Call initialize(context) in your Application.onCreate()."
                                )
                            // The !! throws NullPointerException if no current device is set at
                            // this point.
                            val port = repo.currentDevice.value!!.port;
                            prefs.lastPort = port
                        }
                        else {
                            // An empty decoded text leaves the state unchanged and only logs a
                            // SwitchAction wrapping the payload.
                            logger.logAt(SwitchAction(0, payload), 3);
                        }
                    }
                    else if (payload is Notice)
                    {
                        logger.log(NoticeLogMessage(payload, 0))
                        val notice = payload;
                        when (notice.code) {
                            NoticeCode.APK_NOT_EXISTED -> {
                                // replace with ignoreCase false swaps every occurrence of %s for
                                // the package name.
                                var message = LocalStrings.get("apk_not_existed_install_via_tv").replace("%s", notice.packageName, false);
                                var linkMessage = false;
                                val v = GlobalStore.instance.appRepository.installedApps.value;
                                if (v != null) {
                                    val item =
                                        v.apps.values.find { it: AppWrapper -> it.info.packageName == notice.packageName }
                                    // The message changes to the other string only when the
                                    // installed-app list knows the package and has a non-empty
                                    // download URL, and linkMessage records that choice.
                                    if (item != null && !item.info.downloadUrl.isNullOrEmpty()) {
                                        linkMessage = true;
                                        message = LocalStrings.get("apk_not_existed").replace(
                                            "%s",
                                            notice.packageName,
                                            false
                                        )
                                    }
                                }
                                // Settings mode 1 routes to the callback that takes the link flag,
                                // and any other mode uses the plain message callback; a null
                                // callback means the message is dropped.
                                val sim = repo.settings.mode() == 1;
                                if (sim) {
                                    repo.onMessageWithLink?.invoke(message, linkMessage);
                                }
                                else{
                                    repo.onMessage?.invoke(message);
                                }
                               }
                            else -> {
                               // Every notice code other than APK_NOT_EXISTED is handed to the
                               // onNotice callback unchanged.
                               repo.onNotice?.invoke(notice);}
                            }
                        }
                    }
                else if (info is WsClosed) {
                    // A closed socket is only reported and does not change the connection state.
                    repo.reportStatus("ws closed: ${info.reason}")
                }
                else if(info is WsError) {
                    // A socket error is reported and also marks the repository as not connected.
                    repo.reportStatus("ws error: ${info.error}")
                    repo.setConnected(false)
                }
                else {
                    // Any other info type is logged as text and moves the device to DISCONNECTED.
                    val failStr = info.toString()
                    repo.logger.log(LogMessage(failStr, 1))
                    repo.updateState(deviceState, ConnectionStateMapping.DISCONNECTED)
                }
            }
            4 -> {
                // When the value is false the flag is cleared; when true, the stored function
                // decides from the transition's current and target states.
                val isPredictiveBack = value as Boolean;
                val exitImmediately = block as Transition<*>;
                (collector as MutableState<Boolean>).value = if (isPredictiveBack) ((receiver as MutableState<*>).value as (Any?, Any?) -> Boolean).invoke(
                    exitImmediately.currentState, exitImmediately.targetState
                ) else false

            }
            else -> {
                // Runs the query and emits its result downstream
                val downstream = receiver as FlowCollector<Any?>
                val set = value as Set<*>
                val collectorFn = collector as Database;
                val dispatchers = block as DispatchLambda;
                // Each emission runs the query once and forwards its result downstream.
                downstream.emit(runQuery(collectorFn, true, dispatchers))
                return;
            }
        }
    }
}
