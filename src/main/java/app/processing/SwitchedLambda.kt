/*
 * Packs many small actions into one no-argument function object. Three untyped slots hold the
 * inputs, and switchCase picks the branch that casts and uses them. Some branches build values
 * such as stack traces, layout snapshots, item content and XML element descriptors. Others act on
 * the UI by opening links, navigating, settling scroll requests or unregistering network
 * callbacks, and the rest format log and error text. Each invoke reads the slots and the shared
 * mutable state they point to at that moment, so results follow current state rather than
 * construction time. A slot of the wrong type for the chosen case fails with ClassCastException on
 * invoke.
 */
package app.processing

import ai.config.AiFeatureName
import android.net.ConnectivityManager
import app.upnp.ChildrenNameAnnotation
import api.ApiNode
import app.settings.NavCallbacks
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.h5_2
import app.config3.ConfigManager
import core.ObservableValue
import core.RangeMapping
import descriptors.DescriptorFactory
import descriptors.DescriptorUtils
import descriptors.ElementDescriptor
import descriptors.ElementInfo
import descriptors.ElementRequest
import descriptors.ParentInfo
import diagnostics.ErrorReporter
import app.bootstrap.c0_2
import app.bootstrap.f0_2
import files.JsonFile
import app.focus2.FocusRequesterInfo
import app.focus2.SectionLoadLambda
import geometry.PackedSize
import holders.CounterHolder
import items.ItemContent
import kotlin.jvm.internal.Ref
import layout.LayoutConfig
import layout.LayoutHost
import layout.LayoutInfo
import layout.LayoutSnapshot
import logging.Logger
import app.navigation.NavigationHost
import navoptions.NavOptionsFactory
import network.NetworkConstraints
import network.NetworkStateCallback
import nodes.NodeCoordinates
import app.flow.ObservingNode
import platform.UriOpener
import query.Query
import query.Request
import query.Session
import rects.Bounds
import app.device2.RemoteModeMenuEntry
import album.UploadResponse
import routes.RouteEntry
import scroll.BringRequest
import scroll.ScrollNode
import scroll.ScrollSpec
import scroll.ScrollTarget
import app.network2.SearchPanel
import serial.Descriptor
import shapes.RectSource
import span.IntSpan
import state.Anchor
import state.MutableState
import state.SliderRange
import state.SlotEditor
import state.ValueSource
import sync.SyncGate
import sync.TaggedCounter
import numeric.StringSplitter
import textlinks.AnnotatedRange
import textlinks.LinkTag
import textlinks.UrlLink
import trace.StackEntry
import trace.StackTrace
import upload.FailureDetail
import app.errors.StatusCode
import xml.ChildNameSpec
import xml.DescriptorSupplier
import xml.XmlConfig
import xml.XmlFormat
import xml.XmlNames
import xmlnames.NamespaceContext
import xmlnames.NamespaceScope
import xmlutils.XmlNamespaces

class SwitchedLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val switchCase: Int
) : () -> Any? {
    /**
     * Values 0 to 28 each have their own branch, and any other value, negative ones included,
     * falls through to the menu-selection branch. Branches that only act return Unit, while
     * message branches return strings in which null inputs print as null.
     */
    override fun invoke(): Any? {
        return when (switchCase) {
            0 -> {
                // Case 0 joins two lists of stack entries into one StackTrace: first those
                // returned by h5_2.F for the editor's current position, then the cursor's entries
                // for the last of those entries' group key.
                val anchor = first as Anchor?
                val editor = second as SlotEditor
                val cursor = third as CursorAnchor
                if (anchor != null) {
                    // Advancing by the difference lands the editor on the anchor: with current 4
                    // and the anchor at index 10 it advances 6. A null anchor leaves the position
                    // unchanged.
                    editor.advance(editor.indexOf(anchor) - editor.current)
                }
                val entries = h5_2.F(editor, null, editor.current, null)
                val groupKey = (entries.lastOrNull() as StackEntry?)?.groupKey
                // The cursor is queried even for a null group key, but its head entry is only
                // rewritten when the key is non-null and the list has entries.
                var cursorEntries = cursor.entriesFor(groupKey)
                if (groupKey != null && cursorEntries.isNotEmpty()) {
                    // the first cursor entry takes the group key of the last slot entry
                    val head = cursorEntries.first() as StackEntry
                    val rest = cursorEntries.drop(1)
                    cursorEntries = listOf(StackEntry(head.line, null, groupKey)) + rest
                }
                StackTrace(entries + cursorEntries)
            }
            // Case 1 passes the list item at the slider's current index to the callback. An index
            // outside the list throws IndexOutOfBoundsException, and the callback's own result is
            // dropped in favour of Unit.
            1 -> {
                (first as (Any?) -> Any?).invoke((second as List<*>)[(third as SliderRange).currentIndex()])
                Unit
            }
            2 -> {
                val source = first as ValueSource
                val host = second as LayoutHost
                val config = third as LayoutConfig
                // Case 2 reads the layout info and the host's IntSpan at call time. It maps the
                // span against the info with RangeMapping and packs them with the host and config
                // into a LayoutSnapshot.
                val info = source.value as LayoutInfo
                val span = (host.state.range as ObservableValue).value as IntSpan
                val mapping = RangeMapping(span, info)
                LayoutSnapshot(host, info, config, mapping)
            }
            3 -> {
                val session = first as Session
                val query = second as Query
                val request = third as Request
                // The !! throws NullPointerException when the session has no client. Otherwise the
                // query's parts go to the client with the request's id, and that call's result is
                // what case 3 returns.
                val client: a4_2 = session.client!!
                val parts = query.parts()
                client.l(request.info.id, parts)
            }
            4 -> {
                // Case 4 reads both lambdas from their states and calls the count provider
                // immediately, so the ItemContent keeps a fixed count. A fractional Number is
                // truncated by toInt, for example 3.7 becomes 3.
                val contentState = first as MutableState
                val keyState = second as MutableState
                val countProvider = third as () -> Any?
                val content = contentState.value as (Any?, Any?) -> Any?
                val key = keyState.value as (Any?) -> Any?
                val itemCount = (countProvider.invoke() as Number).toInt()
                ItemContent(content, key, itemCount)
            }
            5 -> {
                val node = first as ObservingNode
                // Case 5 returns null when there are no local bounds for the coordinates;
                // otherwise it moves the bounds by the negated scroll offset.
                val bounds = ObservingNode.localBounds(node, second as NodeCoordinates, third as RectSource)
                val result: Bounds?
                if (bounds != null) {
                    val scroll = node.scrollNode
                    // A viewport of packed size 0 means nothing has been placed yet. The problem
                    // is reported, but the offset is still computed.
                    if (PackedSize.same(scroll.viewportSize, 0L)) {
                        ErrorReporter.report("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // xor flips the sign bits of both packed coordinates, negating the offset
                    result = bounds.translate(scroll.computeOffset(bounds, scroll.viewportSize, 0L) xor -0x7fffffff80000000L)
                } else {
                    result = null
                }
                result
            }
            6 -> {
                // The first slot is cast only to check its type; its value is never used.
                first as SearchPanel
                val range = second as AnnotatedRange
                val opener = third as UriOpener
                val link = range.item as LinkTag
                // Case 6 ignores links that are not URL links. A URL link with a listener calls
                // only the listener; otherwise the opener is tried.
                if (link is UrlLink) {
                    val listener = link.listener
                    if (listener != null) {
                        listener.onClick(link)
                    } else {
                        try {
                            opener.open(link.url)
                        } catch (e: IllegalArgumentException) {
                            // a url that cannot be opened is ignored
                        }
                    }
                }
                Unit
            }
            7 -> {
                val gate = first as SyncGate
                val holder = second as CounterHolder
                val tag = third as Ref.IntRef
                // Case 7 acquires the gate before touching the counter, then retries compareAndSet
                // until it succeeds. Example: with expected tag 3 and current = (3 shl 27) + 5,
                // the value becomes (3 shl 27) + 4. With tag 2 in those bits, the same value is
                // written back and the loop ends with nothing changed.
                gate.acquire()
                val counter = holder.counter as TaggedCounter
                val expectedTag = tag.element
                var current: Int
                // bits 27..30 carry a tag; the count is decremented only while the tag matches
                do {
                    current = counter.get()
                } while (!counter.compareAndSet(current, if ((current ushr 27 and 0xf) == expectedTag) current - 1 else current))
                Unit
            }
            8 -> {
                val target = first as String?
                val status = second as StatusCode?
                val detail = third as FailureDetail?
                val message = status?.description
                val cause = status?.cause
                "Failed to upload to $target: $message, cause: $cause, $detail"
            }
            9 -> {
                val scope = first as c0_2
                val sections = second as List<*>
                val host = third as LayoutHost
                // Case 9 hands f0_2.B the scope and a SectionLoadLambda built from the sections
                // and host, then returns Unit.
                f0_2.B(scope, null, null, SectionLoadLambda(sections, host, null), 3)
                Unit
            }
            10 -> {
                // Case 10 formats a feature log line after passing the prompt through
                // StringSplitter.truncate with 30. The third slot must be a non-null String or the
                // cast fails.
                val feature = first as AiFeatureName?
                val model = second as String?
                val prompt = StringSplitter.truncate(30, third as String)
                "$feature with model: $model, prompt: $prompt"
            }
            11 -> {
                val registered = first as Ref.BooleanRef
                val manager = second as ConnectivityManager
                val callback = third as NetworkStateCallback
                // Case 11 unregisters only when the flag is true. The flag is not changed here, so
                // tracking registration stays with the caller.
                if (registered.element) {
                    Logger.get().debug(NetworkConstraints.TAG, "NetworkRequestConstraintController unregister callback")
                    manager.unregisterNetworkCallback(callback)
                }
                Unit
            }
            12 -> {
                // Cases 12 to 16 only build log text from their slots; an exception contributes
                // just its message.
                val section = first as String?
                val info = second as FocusRequesterInfo?
                val message = (third as Exception).message
                "Error calling requestFocus() in section $section for $info: $message"
            }
            13 -> {
                val section = first as String?
                val item = second as FocusRequesterInfo
                // Without a previous item, both the old key and its initial flag print as null.
                val previous = third as FocusRequesterInfo?
                val key = item.key
                val previousKey = previous?.key
                val previousInitial = previous?.isInitial
                " set defaultFocusItem $section with $key, old: $previousKey/init: $previousInitial"
            }
            14 -> {
                val section = first as String?
                val removed = second as ArrayList<*>
                val resetCount = third as Ref.IntRef
                // The reset count is read from the shared IntRef when the message is built, not
                // when the lambda was created.
                val size = removed.size
                "cleanRequestersBySection section: $section removed $size requesters, reset ${resetCount.element} default values"
            }
            15 -> {
                val key = first as String?
                val code = second as String?
                val value = third as Int?
                "sendKeyEvent with key: $key, code: $code, value: $value"
            }
            16 -> {
                val response = first as UploadResponse?
                val name = second as String?
                val detail = third as String?
                " uploadResponse  includes: $response $name, $detail"
            }
            17 -> {
                val currentRoute = first as String?
                val entry = second as RouteEntry
                val host = third as NavigationHost
                val route = entry.route
                // Case 17 navigates only when the current route string differs from the entry's
                // route; an equal route does nothing. The options passed to the host's store are
                // built from NavCallbacks over the host.
                if (currentRoute != route) {
                    val callbacks = NavCallbacks(host, 2)
                    val store = host.store
                    store.navigate(route, NavOptionsFactory.create(callbacks))
                }
                Unit
            }
            18 -> {
                val scroll = first as ScrollNode
                val target = second as ScrollTarget
                val spec = third as ScrollSpec
                // Case 18 settles bring-into-view requests from the end of the queue. The last
                // request is removed and resumed while its bounds are null or visible, and the
                // loop stops at the first one still outside the viewport. For a queue [A visible,
                // B hidden], B stops the loop and A stays queued.
                val queue = scroll.requests
                while (true) {
                    val items = queue.items
                    var size = items.size
                    if (size == 0) {
                        break
                    }
                    if (size == 0) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    size--
                    val bounds = (items.content[size] as BringRequest).bounds.invoke() as Bounds?
                    // stop at the first request whose bounds are not yet visible
                    if (if (bounds == null) false else !ScrollNode.isVisible(scroll, bounds, 0L, 0L, 3)) {
                        break
                    }
                    val remaining = queue.items
                    (remaining.removeAt(remaining.size - 1) as BringRequest).continuation.resumeWith(Result.success(Unit))
                }
                // The pending-focus flag is cleared only once the focused bounds exist and are
                // visible. The destination offset is recomputed in every case, after the queue is
                // processed.
                if (scroll.pendingFocus) {
                    val focused = scroll.focusedBounds.invoke() as Bounds?
                    if (focused != null && ScrollNode.isVisible(scroll, focused, 0L, 0L, 3)) {
                        scroll.pendingFocus = false
                    }
                }
                target.offset = ScrollNode.computeDestination(scroll, spec, 0L)
                Unit
            }
            19 -> {
                val format = first as XmlFormat
                val descriptor = second as Descriptor
                val namespaces = third as NamespaceContext
                // Cases 19 and 20 both build an ElementDescriptor: case 19 takes the config from
                // the format, while case 20 receives the config directly along with a namespace
                // scope.
                val config = format.config
                ElementDescriptor(config, descriptor, namespaces)
            }
            20 -> {
                val config = first as XmlConfig
                val descriptor = second as Descriptor
                val namespaces = third as NamespaceScope
                ElementDescriptor(config, descriptor, namespaces)
            }
            21 -> {
                val parent = first as ParentInfo
                val element = second as ElementInfo
                val format = third as XmlFormat
                // Case 21 chooses the child name in order. An annotation's value, namespace and
                // prefix come first, qualified against the namespace of the element's tag. Next
                // comes the parent's default child name, used only when the element asks for it.
                // Otherwise the name is null.
                val childrenName = parent.childrenName()
                val childName: ChildNameSpec?
                if (childrenName != null) {
                    val annotation = childrenName as ChildrenNameAnnotation
                    val namespace = annotation.namespace
                    val value = annotation.value
                    val scope = XmlNamespaces.namespaceOf(element.tagName())
                    val name = XmlNames.qualifiedName(value, namespace, annotation.prefix, scope, value)
                    // The namespace is compared with a fixed marker string, and the result becomes
                    // the third ChildNameSpec value.
                    val isSentinel = namespace == "ZXC\u0001VBNBVCXZ"
                    childName = ChildNameSpec(value, name, isSentinel)
                } else {
                    childName = if (!element.useDefaultName) null else parent.defaultChildName()
                }
                val config = format.config
                val kind = element.outputKind
                val request = ElementRequest(config, element, 0, childName, kind, 32)
                // The serializer comes from the config's policy. The cache lookup also receives a
                // DescriptorFactory built from that serializer, the request, the parent and the
                // format.
                val serializer = format.config.policy.resolveSerializer(request, parent)
                format.config.descriptorCache.lookup(serializer, request, parent, false, DescriptorFactory(serializer, request, parent, format, false))
            }
            22 -> {
                val descriptor = first as ElementDescriptor
                val parentNamespaces = second as NamespaceContext
                val config = third as XmlConfig
                val serialDescriptor = descriptor.serialDescriptor
                val count = serialDescriptor.elementCount()
                // Case 22 returns one slot per element of the serial descriptor, or an empty array
                // for zero elements, each slot filled from the descriptor cache.
                val children = arrayOfNulls<ElementDescriptor>(count)
                for (i in 0 until count) {
                    val child = DescriptorUtils.unwrap(serialDescriptor.elementAt(i))
                    val tagName = descriptor.tagInfo.tagName
                    val childNamespaces: NamespaceContext
                    // Children resolve in the namespace of the descriptor's own tag when it has
                    // one, otherwise in the parent's namespaces. The tag is the same on every
                    // iteration.
                    if (tagName != null) {
                        childNamespaces = XmlNamespaces.namespaceOf(tagName)
                    } else {
                        childNamespaces = parentNamespaces
                    }
                    children[i] = config.descriptorCache.getOrPut(childNamespaces, child, DescriptorSupplier(config, child, childNamespaces, 1))
                }
                children
            }
            23 -> {
                // Cases 23 to 28 build log text about language, JSON file and API node choices,
                // reading the refs and config fields at call time. Cases 25 and 26 differ only in
                // taking the file name from a String or from a JsonFile.
                val language = first as Ref.ObjectRef<*>
                val preferred = second as String?
                val fallback = third as String?
                "getMsSpeechLanguages use final language: ${language.element} based on $preferred and $fallback"
            }
            24 -> {
                val configManager = first as ConfigManager
                val folder = second as String?
                val file = third as String?
                " loadJsonFile use lang ${configManager.language} and region ${configManager.region} for file: $folder / $file"
            }
            25 -> {
                val folder = first as String?
                val file = second as String?
                val message = (third as Exception).message
                " exception at loadJsonFile folder: $folder, file: $file, error: $message"
            }
            26 -> {
                val folder = first as String?
                val jsonFile = second as JsonFile
                val error = third as Exception
                val fileName = jsonFile.name
                val message = error.message
                " exception at loadJsonFile folder: $folder, file: $fileName, error: $message"
            }
            27 -> {
                val node = first as ApiNode
                val configManager = second as ConfigManager
                val source = third as String?
                val name = node.name
                val prefs = configManager.prefs
                "getApiNodeByRegionOrTimezone return $name based on timezoneByIp: ${prefs.timezoneByIp} of $source"
            }
            28 -> {
                val node = first as ApiNode
                val timezone = second as String?
                val source = third as String?
                "getApiNodeByRegionOrTimezone return ${node.name} based on local timezone: $timezone of $source"
            }
            else -> {
                // Any switchCase not matched above lands here. The callback gets the entry's mode
                // first, and only then is the expanded state set to false.
                val onSelect = first as (Any?) -> Any?
                val entry = second as RemoteModeMenuEntry
                val menuExpanded = third as MutableState
                onSelect.invoke(entry.mode)
                menuExpanded.value = false
                Unit
            }
        }
    }
}
