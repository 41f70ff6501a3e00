/*
 * Packs many unrelated small actions into one VoidAction: invoke switches on tag and casts arg1
 * and arg2 to whatever that branch expects, so each tag must be built with matching argument
 * types. A branch returns one of three things: a formatted log string, a newly built object, or
 * Unit after a side effect. The secondary constructors fix the tag and the argument order for two
 * callers. Tags 15 and 16 work together: the settings update in tag 15 schedules a new
 * SwitchLambda with tag 16, which passes the merged settings to the connection listener.
 */
package app.cast

import app.compose.RangeSource
import app.compose.RangeValue
import app.compose.SaveableHolder
import app.config2.AppConfigurator
import app.backnav.BackNavController
import app.codec.ArrayEncoder
import app.compose2.DialogNavigator
import app.dispatch3.SwitchFunction
import app.deferred.TaskQueue
import app.devicecontrol.DeviceStatus
import app.devicecontrol.DiscoveredDevice
import app.di.SearchItems
import app.di.ValueComparator
import app.errors.UploadError
import app.firebase.installations.EnumSpec
import app.firebase.installations.InstallationsCallback
import app.firebase.installations.OptionWriterImpl
import app.functional.ComposableSlot
import app.functional.VoidAction
import app.http.EngineConfig
import app.http2.ErrorCode
import app.http2.Http2Connection
import app.http2.Http2Settings
import app.http2.Http2Stream
import app.json.JsonDuplicateNameException
import app.json.JsonFormat
import app.json.JsonNameValidator
import app.json.JsonNames
import app.lambda.ProviderLambda
import app.logging.TaskLogger
import app.navigation.NavBackStack
import app.navigation.NavBackStackEntry
import app.network2.SearchPanel
import app.network2.SearchStateBuilder
import app.saveable.Predicate
import app.saveable.SaveableRegistry
import app.serial.ElementLambda
import app.serial.ElementSource
import app.source.FetcherFactory
import app.state.StateHolder
import app.state.ValueFlow
import app.task.ConnectionTask
import app.transform.TransformBinding
import app.transform.TransformContext
import app.transform.TransformValue
import editor.command.CommandState
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import com.calrelix.sdk.asr.client.MicrosoftSpeechClient
import com.calrelix.sdk.asr.client.SpeechSocketClient
import com.calrelix.sdk.cast.MediaResolution
import com.google.android.gms.internal.measurement.h5_2
import io.ktor.client.engine.cio.CIOEngine
import io.ktor.http.CookieEncoding
import io.ktor.http.Url
import io.ktor.http.content.OutgoingContent
import io.ktor.server.plugins.partialcontent.PartialOutgoingContent
import io.ktor.server.request.RequestCookies
import java.io.IOException
import java.net.URI
import progress.Error
import common.models.LocalStrings

/** Runs one of several small actions, selected by [tag], on the two captured arguments. */
class SwitchLambda(val tag: Int, val arg1: Any?, val arg2: Any?) : VoidAction {
    /**
     * Selects tag 10, which trims stack back to the entries before entry.
     */
    constructor(stack: NavBackStack, entry: NavBackStackEntry, flag: Boolean) : this(10, stack, entry)

    /**
     * Selects tag 1 and stores deviceKey as arg1 even though it is the second parameter, which
     * matches the casts in branch 1.
     */
    constructor(playUrl: Ref.ObjectRef<*>, deviceKey: String) : this(1, deviceKey, playUrl)

    override fun invoke(): Any? {
        return when (tag) {
            // Uses the same message format as castFile's verbose log; arg2 holds the scaled
            // resolution by reference and is read only when the message is built.
            0 -> { val resolution = arg1 as MediaResolution; val scaledRes = arg2 as Ref.ObjectRef<*>; "Resolution: $resolution, scaled to: ${scaledRes.element}" }
            1 -> { val streamingUrl = arg2 as Ref.ObjectRef<*>; val deviceKey = arg1 as String; "SetAVTransportURI: ${streamingUrl.element} on device: $deviceKey" }
            // Runs the continuation only when the repository's connected device reports CONNECTED;
            // a null device or any other status posts a translated Error to the view model's UI
            // state instead.
            2 -> { val continuation = arg2 as VoidAction; val connectedDevice = (AppConfigurator.deviceRepository.connectedDevice.value as DiscoveredDevice?)?.takeIf { it.status == DeviceStatus.CONNECTED }; if (connectedDevice != null) continuation.invoke() else { val tips = LocalStrings.translate("no_device_connected_tips"); (arg1 as CastViewModel).uiState.set(null, Error(tips)) }; Unit }
            // Tags 3 and 13 both go through h5_2.C; they differ only in StructureKind (CLASS here,
            // MAP in tag 13) and in the element callback they pass.
            3 -> { val descName = arg1 as String; val elementSrv = arg2 as ElementSource; h5_2.C(descName, StructureKind.CLASS, emptyArray(), ElementLambda(elementSrv, 0)) }
            4 -> { (arg1 as BackNavController).state = arg2 as ComposableSlot; Unit }
            5 -> SaveableHolder(arg1 as Predicate, emptyMap(), arg2 as SaveableRegistry)
            // Any exception while parsing the client URL yields "(bad url)" and a URI without a
            // host yields "(no host)", so building the message does not throw.
            6 -> { val message = arg1 as String; val client = arg2 as SpeechSocketClient; val host = try { URI(client.url).host ?: "(no host)" } catch (e: Exception) { "(bad url)" }; "Voice Live streaming session failed: $message (host=$host)" }
            7 -> { val url = arg1 as Url; val body = arg2 as String; "Ktor HTTP 400 response url=$url body=$body" }
            8 -> { val locale = arg1 as String; val msClient = arg2 as MicrosoftSpeechClient; "Azure Speech realtime STT WebSocket (conversation) locale=$locale region=${msClient.speechRegion}" }
            9 -> {
                val vf = arg1 as ValueFlow<TransformValue>
                val tc = arg2 as TransformContext
                val v = vf.value
                // Reads the flow's value once, when invoke runs, and pairs it with the value of
                // the source's range.
                TransformBinding(tc, v, RangeValue((tc.source.range as RangeSource).value, v))
            }
            10 -> {
                val nbs = arg1 as NavBackStack
                val entry = arg2 as NavBackStackEntry
                // Under the stack lock, keeps only the entries before the first one equal to
                // entry: [A, B, C] with B gives [A], and an absent entry leaves the list
                // unchanged.
                synchronized(nbs.lock) { val set = nbs.backStack; set.set(null, set.value.takeWhile { it != entry }) }
                Unit
            }
            11 -> { (arg1 as DialogNavigator).popEntry(arg2 as NavBackStackEntry, false); Unit }
            12 -> {
                val optWriter = arg1 as EnumSpec
                val serialName = arg2 as String
                val values = optWriter.values
                val writer = OptionWriterImpl(serialName, values.size)
                // Adds one element for each enum value, in the order of values.
                for (value in values) writer.addElement(value.name, false)
                writer
            }
            13 -> { val mapDescName = arg1 as String; val mapCb = arg2 as InstallationsCallback; h5_2.C(mapDescName, StructureKind.MAP, emptyArray(), SwitchFunction(12, mapCb)) }
            14 -> {
                val conn = arg1 as Http2Connection
                val stream = arg2 as Http2Stream
                // An IOException from the listener is logged and the stream is closed with
                // PROTOCOL_ERROR; a failure during that close is ignored, so this branch never
                // rethrows an IOException.
                try { conn.listener.onStream(stream) } catch (e: IOException) { TaskLogger.log("Http2Connection.Listener failure for ${conn.connectionName}", 4, e); try { stream.close(ErrorCode.PROTOCOL_ERROR, e) } catch (_: IOException) { } }
                Unit
            }
            15 -> {
                val ct = arg1 as ConnectionTask
                val incoming = arg2 as Http2Settings
                val merged = Ref.ObjectRef<Any?>()
                val conn = ct.connection as Http2Connection
                var deltaTableSize = 0L
                var affectedStreams: Array<Http2Stream>? = null
                val writeRef = conn.writer
                // Locks the writer before the connection; the peer settings are swapped while both
                // locks are held, and the ack is written after the connection lock is released but
                // while the writer lock is still held.
                synchronized(writeRef) {
                    synchronized(conn) {
                        val old = conn.peerSettings
                        val merge = Http2Settings()
                        merge.merge(old)
                        merge.merge(incoming)
                        merged.element = merge
                        // Initial window size difference between merged and old settings. For
                        // example, old 100 and merged 150 gives +50 for every open stream. A
                        // negative value shrinks each stream's limit.
                        deltaTableSize = merge.initialWindowSize.toLong() - old.initialWindowSize.toLong()
                        // Streams are captured only when the window size changed and at least one
                        // stream is open; otherwise the adjustment loop below is skipped.
                        affectedStreams = if (deltaTableSize == 0L || conn.streams.isEmpty()) null else conn.streams.values.toTypedArray()
                        conn.peerSettings = merged.element as Http2Settings
                        // Notifies the listener on the connection's queue with zero delay, using
                        // tag 16 with the same merged reference.
                        TaskQueue.schedule(conn.queue, "${conn.connectionName} onSettings", 0L, SwitchLambda(16, conn, merged), 6)
                    }
                    // A failure to write the ack closes the whole connection with PROTOCOL_ERROR.
                    try { writeRef.applyAndAckSettings(merged.element as Http2Settings) } catch (e: IOException) { conn.close(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, e) }
                }
                // Runs on the captured streams after both locks are released: each stream's limit
                // moves by the delta under that stream's own lock, and waiting threads are woken
                // only when the limit grew, as with +50.
                affectedStreams?.forEach { flowControlListener -> synchronized(flowControlListener) { flowControlListener.writeBytesMaximum += deltaTableSize; if (deltaTableSize > 0L) (flowControlListener as java.lang.Object).notifyAll() } }
                Unit
            }
            // Delivers the merged settings that tag 15 scheduled.
            16 -> { val lambdaConn = arg1 as Http2Connection; val deferred = arg2 as Ref.ObjectRef<*>; lambdaConn.listener.settings(lambdaConn, deferred.element as Http2Settings) }
            // Replaces the holder's value only when the selection or the composition differs, so
            // an equal state causes no write.
            17 -> { val commandState = arg1 as CommandState; val holder = arg2 as StateHolder<CommandState>; if (!ValueComparator.sameValue(commandState.selection, holder.value.selection) || commandState.composition != holder.value.composition) holder.value = commandState; Unit }
            18 -> {
                val panel = arg1 as SearchPanel?
                val base = arg2 as SearchItems
                // A null panel yields base unchanged.
                panel?.let { child ->
                    val producer = child.transforms
                    // With no transforms the panel's current items are reused; otherwise every
                    // transform runs in index order on one builder seeded with those items.
                    val emittedResult = if (producer.isEmpty()) child.items else
                        SearchStateBuilder(child.items).apply { for (idx in 0 until producer.size()) producer.get(idx).invoke(this) }.result
                    // The result is stored back on the panel even when it is null, and base is
                    // returned in that case.
                    child.items = emittedResult
                    emittedResult ?: base
                } ?: base
            }
            19 -> { val factory = arg1 as FetcherFactory; val key = arg2 as KClass<*>; ArrayEncoder.encodeWith(ProviderLambda(factory, key)) }
            20 -> {
                val descriptor = arg1 as SerialDescriptor
                val opts = arg2 as JsonFormat
                val nameToIndex = mutableMapOf<String, Int>()
                JsonNameValidator.validate(descriptor, opts)
                for (i in 0 until descriptor.elementsCount) {
                    // Skips elements that lack a JsonNames annotation and reads only the first
                    // such annotation on each element.
                    val jsonNameAnn = descriptor.getElementAnnotations(i).filterIsInstance<JsonNames>().firstOrNull() ?: continue
                    for (name in jsonNameAnn.names) {
                        val kindName = if (descriptor.kind == SerialKind.ENUM) "enum value" else "property"
                        // Any repeated name throws, whether it repeats across elements or within
                        // one annotation: names [a, b] on element 0 and [b] on element 1 fail at
                        // b, and the message reports both element names.
                        if (name in nameToIndex) throw JsonDuplicateNameException("The suggested name '$name' for $kindName ${descriptor.getElementName(i)} is already one of the names for $kindName ${descriptor.getElementName(nameToIndex.getValue(name))} in $descriptor", 0)
                        nameToIndex[name] = i
                    }
                }
                // Returns an empty map when no element declares alternative names.
                if (nameToIndex.isEmpty()) emptyMap() else nameToIndex
            }
            21 -> { val url = arg1 as String; val err = arg2 as UploadError; "Failed to upload log file to $url: $err" }
            // Logs only the payload length, not its contents.
            22 -> { val bytes = arg1 as ByteArray; val key = arg2 as String; "Uploading file: size: ${bytes.size} bytes, objectKey: $key" }
            // Tags 23 to 28, and every tag outside 0 to 28, pass both arguments, cast to the
            // listed types, to static helpers and return the helpers' results.
            23 -> CIOEngine.m(arg1 as CIOEngine, arg2 as String)
            24 -> io.ktor.client.engine.okhttp.a(arg1 as EngineConfig, arg2 as OutgoingContent)
            25 -> Url.b(arg1 as List<String>, arg2 as Url)
            26 -> PartialOutgoingContent.Bypass.a(arg1 as OutgoingContent.ReadChannelContent, arg2 as PartialOutgoingContent.Bypass)
            27 -> PartialOutgoingContent.Multiple.b(arg1 as OutgoingContent.ReadChannelContent, arg2 as PartialOutgoingContent.Multiple)
            28 -> PartialOutgoingContent.Single.a(arg1 as OutgoingContent.ReadChannelContent, arg2 as PartialOutgoingContent.Single)
            else -> RequestCookies.a(arg1 as String, arg2 as CookieEncoding)
        }
    }
}
