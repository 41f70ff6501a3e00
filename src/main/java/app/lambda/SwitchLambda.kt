/*
 * Dispatches one single-argument function object on `kind` across fourteen jobs. Kinds 0 to 12
 * each have a branch, and any other value builds a TrailDisposable. The jobs include adding a back
 * stack entry, opening a text input session, recording a usage date in a preference map,
 * delegating to TLS, server and pre-compressed content helpers, and renaming or creating an album.
 * Further kinds clamp an animation, advance a repeating transition, encode a value as XML, feed
 * scroll deltas to a consumer and launch an app item. The four slots are cast back per branch, so
 * a slot or `kind` given to the primary constructor must match that branch's expectations.
 */
package app.lambda

import android.os.Bundle
import app.album.AlbumCreateCoroutine
import app.album.AlbumViewModel
import album.AlbumUiState
import app.albumtasks.AlbumRenameCoroutine
import app.animation.AnimatableValue
import app.animation.AnimationRun
import app.animation.AnimationStateHolder
import app.animation.AnimationUtils
import app.animation.RepeatingTransition
import app.animation.TransitionEntry
import app.collections.EmptyEntryList
import app.commands.EditCommandLambda
import app.focus.FocusHandle
import common.models.LaunchAppItem
import app.items.ItemController
import app.itemsui.ItemListState
import app.ui.height.LaunchAppCoroutine
import app.itemsui.ScreenState
import app.ui.height.TrailDisposable
import app.navigation.BackStackEntry
import app.navigation.Destination
import app.prefkeys.PreferenceKeys
import app.prefs.MutablePreferenceMap
import app.prefs.PreferenceKey
import app.prefutils.PreferenceReads
import app.scrollhandling.DeltaConsumer
import app.scrolling.FloatMath
import app.scrolling.ScrollTarget
import app.serialization.ValueSerializer
import app.state.MutableObservableValue
import app.state.ObservableValue
import app.textfield.LegacyTextFieldState
import app.textfield.TextInputDisposeResult
import app.textinput.ImeOptions
import app.textinput.TextFieldValue
import app.textinput.TextInputService
import app.textinput.TextInputSession
import app.tracking.ItemTracker
import app.typenames.TypeNames
import app.usage.UsageDateStore
import app.xmlcodec.CodecConfigHolder
import app.xmlcodec.DeclaredName
import app.xmlcodec.ElementEncoder
import app.xmlcodec.EncoderContext
import app.xmlcodec.XmlFormat
import app.xmldescriptor.NameRole
import app.xmldescriptor.RootElementDescriptor
import app.xmlstream.XmlStreamWriter
import app.xmlwriter.AnnotatedNameSource
import app.xmlwriter.XmlWriterSupport
import com.google.android.gms.internal.measurement.DescriptorSupport
import io.ktor.network.tls.TLSConfigBuilder
import io.ktor.network.tls.TLSKt
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.ServerConfigBuilder
import io.ktor.server.engine.EmbeddedServerKt
import io.ktor.server.http.content.CompressedFileType
import io.ktor.server.http.content.PreCompressedKt
import javax.net.ssl.X509TrustManager
import javax.xml.namespace.QName
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The primary constructor is public, so callers choose `kind` and the slot contents themselves,
 * and nothing is checked until `invoke` casts the slots.
 */
@Suppress("UNCHECKED_CAST")
class SwitchLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * Builds kind 8. It stores the `clamped` flag in `first`, ahead of the animatable, the state
     * holder and the callback.
     */
    constructor(
        animatable: AnimatableValue,
        state: AnimationStateHolder,
        onUpdate: ((Any?) -> Any?)?,
        clamped: Ref.BooleanRef
    ) : this(clamped, animatable, state, onUpdate, 8)

    override operator fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val added = first as Ref.BooleanRef
                val store = second as NavControllerStore
                val destination = third as Destination
                val args = fourth as Bundle?
                val entry = input as BackStackEntry
                // The flag is raised before `addEntry`, so the caller can tell that this entry
                // callback ran.
                added.element = true
                store.addEntry(destination, args, entry, EmptyEntryList)
                return Unit
            }
            1 -> {
                val state = first as LegacyTextFieldState
                val service = second as TextInputService
                val value = third as TextFieldValue
                val imeOptions = fourth as ImeOptions
                // A session starts only when the field has focus. A dispose result is returned in
                // both cases.
                if (state.hasFocus()) {
                    val processor = state.processor
                    val onValueChange = state.onValueChange
                    val onImeAction = state.onImeAction
                    // The ref is created empty so the edit-command callback can be built before
                    // the session exists. It is filled only after `startInput` returns.
                    val sessionRef = Ref.ObjectRef<TextInputSession>()
                    val onEditCommand = EditCommandLambda(processor, onValueChange, sessionRef, 5)
                    val platformService = service.platformService
                    platformService.startInput(value, imeOptions, onEditCommand, onImeAction)
                    val session = TextInputSession(service, platformService)
                    // The new session is recorded in the service and in the field state, so both
                    // can reach it later.
                    service.currentSession.set(session)
                    sessionRef.element = session
                    state.inputSession = session
                }
                return TextInputDisposeResult()
            }
            2 -> {
                val store = first as UsageDateStore
                val dateString = second as String
                val ownerName = third as String
                val ownerKey = fourth as PreferenceKey
                val prefs = input as MutablePreferenceMap
                val zero: Long = 0L
                // If the last recorded date already equals `dateString`, the date has been
                // counted. The only thing left to do is move it to this owner's set when a
                // different key holds it.
                if ((PreferenceReads.getOrDefault(prefs, UsageDateStore.LAST_DATE_KEY, "") as String) == dateString) {
                    val existingKey = store.findKeyFor(prefs, dateString)
                    if (existingKey != null && existingKey.name != ownerName) {
                        // Under the store lock, the date is removed from the stored sets and added
                        // to a copy of the owner's set, which is then written back.
                        synchronized(store) {
                            store.removeFromSets(prefs, dateString)
                            val dates = HashSet(PreferenceReads.getOrDefault(prefs, ownerKey, HashSet<Any?>()) as Collection<*>)
                            dates.add(dateString)
                            prefs.set(ownerKey, dates)
                        }
                    }
                } else {
                    val countKey = UsageDateStore.COUNT_KEY
                    // A missing count reads as 0.
                    var count = PreferenceReads.getOrDefault(prefs, countKey, zero) as Long
                    // Eviction happens only when the next date would make the count exactly 30.
                    // For example, a count of 29 drops one date and is lowered to 28, then raised
                    // back to 29 below.
                    if (count + 1L == 30L) {
                        // Limit reached: drop the smallest stored date from whichever set holds it
                        synchronized(store) {
                            // The count is read again inside the lock, and the lowered value is
                            // based on this second read.
                            val currentCount = PreferenceReads.getOrDefault(prefs, countKey, zero) as Long
                            var oldestKeyName = ""
                            var oldestSet: Set<*> = HashSet<Any?>()
                            var oldestDate: String? = null
                            // Every Set-valued preference is scanned, including the owner's own
                            // set. The smallest string by `compareTo` wins, and on a tie the first
                            // one met is kept.
                            for (entry in prefs.asMap().entries) {
                                val entryValue = entry.value
                                if (entryValue is Set<*>) {
                                    for (candidate in entryValue as Set<String>) {
                                        if (oldestDate != null && oldestDate.compareTo(candidate) <= 0) {
                                            continue
                                        }
                                        oldestKeyName = (entry.key as PreferenceKey).name
                                        oldestDate = candidate
                                        oldestSet = entryValue
                                    }
                                }
                            }
                            // The chosen set is copied without its smallest string and written
                            // back under a string-set key rebuilt from the recorded key name.
                            val remaining = HashSet(oldestSet)
                            remaining.remove(oldestDate)
                            prefs.set(PreferenceKeys.stringSetKey(oldestKeyName), remaining)
                            val countKeyAgain = UsageDateStore.COUNT_KEY
                            count = currentCount - 1L
                            prefs.put(countKeyAgain, count)
                        }
                    }
                    // A new date goes into a copy of the owner's set. The count then goes up by
                    // one and the last date is updated, so a repeat call on the same date takes
                    // the first branch.
                    val dates = HashSet(PreferenceReads.getOrDefault(prefs, ownerKey, HashSet<Any?>()) as Collection<*>)
                    dates.add(dateString)
                    prefs.set(ownerKey, dates)
                    prefs.put(UsageDateStore.COUNT_KEY, count + 1L)
                    prefs.put(UsageDateStore.LAST_DATE_KEY, dateString)
                }
                return null
            }
            3 -> {
                // Kinds 3 to 6 only forward the four slots, followed by `input`, to a library
                // helper and return its result.
                return TLSKt.applyTlsConfig(first as X509TrustManager, second as String, third as List<*>, fourth as String, input as TLSConfigBuilder)
            }
            4 -> {
                return EmbeddedServerKt.configureServer(first as CoroutineScope, second as CoroutineContext, third as List<*>, fourth as Function1<*, *>, input as ServerConfigBuilder)
            }
            5 -> {
                return EmbeddedServerKt.configureServerWithScope(first as CoroutineScope, second as CoroutineContext, third as List<*>, fourth as Function2<*, *, *>, input as ServerConfigBuilder)
            }
            6 -> {
                return PreCompressedKt.serveCompressed(first as String, second as ApplicationCall, third as String, fourth as Function1<*, *>, input as CompressedFileType)
            }
            7 -> {
                val viewModel = first as AlbumViewModel
                val renaming = second as MutableObservableValue
                val uiState = third as MutableObservableValue
                val creating = fourth as MutableObservableValue
                val newName = input as String
                // The rename and create flags are checked independently. Each one is cleared
                // before its coroutine is launched, and both run with `newName` if both are set.
                if (renaming.value as Boolean) {
                    renaming.value = false
                    val currentName = (uiState.value as AlbumUiState).currentName
                    viewModel.launchAction(AlbumRenameCoroutine(viewModel, currentName, newName, null, 3))
                }
                if (creating.value as Boolean) {
                    creating.value = false
                    viewModel.launchAction(AlbumCreateCoroutine(viewModel, newName, null, 0))
                }
                return Unit
            }
            8 -> {
                val animatable = second as AnimatableValue
                val state = third as AnimationStateHolder
                val onUpdate = fourth as ((Any?) -> Any?)?
                val clamped = first as Ref.BooleanRef
                val run = input as AnimationRun
                // The run's current state is copied into the animatable's internal state before
                // the value is checked against its bounds.
                AnimationUtils.copyInto(run, animatable.internalState)
                val current = run.currentValue
                val bounded = AnimatableValue.clamp(animatable, current.value)
                // A value outside the bounds comes back changed from `clamp`. It is then written
                // to both states before `onUpdate` runs, so the callback sees the bounded value.
                // After that the run stops and `clamped` tells the caller.
                if (bounded != current.value) {
                    animatable.internalState.valueState.value = bounded
                    state.valueState.value = bounded
                    onUpdate?.invoke(animatable)
                    run.stop()
                    clamped.element = true
                } else {
                    onUpdate?.invoke(animatable)
                }
                return Unit
            }
            9 -> {
                val frameOverride = first as MutableObservableValue
                val transition = second as RepeatingTransition
                val scaleRef = third as Ref.FloatRef
                val scope = fourth as CoroutineScope
                val frameTime = input as Long
                val overrideValue = frameOverride.value as ObservableValue?
                val now = if (overrideValue != null) (overrideValue.value as Number).toLong() else frameTime
                val start = transition.startTimeNanos
                val animations = transition.animations
                // Restart all entries on the first frame or when the duration scale changed
                if (start == Long.MIN_VALUE || scaleRef.element != AnimationUtils.durationScale(scope.coroutineContext)) {
                    transition.startTimeNanos = frameTime
                    val content = animations.content
                    val size = animations.size
                    for (index in 0 until size) {
                        (content[index] as TransitionEntry).startOnNextFrame = true
                    }
                    scaleRef.element = AnimationUtils.durationScale(scope.coroutineContext)
                }
                val scale = scaleRef.element
                // A scale of 0 would divide by zero below, so every entry jumps to its target and
                // is marked to restart. `isRunning` is not touched on this path.
                if (scale == 0.0f) {
                    // No animation: jump straight to the target values
                    val content = animations.content
                    val size = animations.size
                    for (index in 0 until size) {
                        val entry = content[index] as TransitionEntry
                        val target = entry.animation.targetValue
                        entry.valueState.value = target
                        entry.startOnNextFrame = true
                    }
                } else {
                    // Play time is the elapsed time divided by the scale. For example, now
                    // 2,000,000, start 1,000,000 and scale 0.5 give 2,000,000.
                    val playTime = ((now - transition.startTimeNanos) / scale).toLong()
                    val content = animations.content
                    val size = animations.size
                    var allFinished = true
                    for (index in 0 until size) {
                        val entry = content[index] as TransitionEntry
                        if (!entry.isFinished) {
                            entry.owner.refreshPending.value = false
                            // An entry marked to restart takes the current play time as its
                            // offset, so its own play time starts at 0.
                            if (entry.startOnNextFrame) {
                                entry.startOnNextFrame = false
                                entry.playTimeOffset = playTime
                            }
                            val entryPlayTime = playTime - entry.playTimeOffset
                            val frameValue = entry.animation.valueAt(entryPlayTime)
                            entry.valueState.value = frameValue
                            entry.isFinished = entry.animation.isFinishedAt(entryPlayTime)
                        }
                        if (!entry.isFinished) {
                            allFinished = false
                        }
                    }
                    // The transition counts as running while any entry has not finished.
                    transition.isRunning.value = !allFinished
                }
                return Unit
            }
            10 -> {
                val serializer = first as ValueSerializer
                val format = second as XmlFormat
                val writer = third as XmlStreamWriter
                val value = fourth
                val codecConfig = input as CodecConfigHolder
                val registry = format.serializersModule
                val config = codecConfig.config
                val indent = config.indentString
                val version = config.xmlVersion
                // Indentation is set before anything is written.
                writer.setIndent(indent)
                // Write the document start only when nothing has been written yet
                if (writer.elementStack.depth == 0) {
                    when (config.declarationMode.ordinal) {
                        0 -> {}
                        1 -> XmlWriterSupport.startDocument(writer, version.versionString, 6)
                        2 -> {}
                        3 -> XmlWriterSupport.startDocument(writer, version.versionString, 4)
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                val descriptor = serializer.descriptor
                val capturedType = DescriptorSupport.capturedClass(descriptor)
                // The root's serial name comes from the descriptor's captured class when there is
                // one, and otherwise from the descriptor itself.
                val serialName = capturedType?.let { TypeNames.serialNameOf(it) } ?: descriptor.serialName()
                // An annotated name is taken only from serializers that implement
                // AnnotatedNameSource, and it is otherwise null.
                val requestedName = DeclaredName(serialName, (serializer as? AnnotatedNameSource)?.annotatedName(), false)
                val rootName: QName = config.policy.resolveQName(requestedName, NameRole.ROOT)
                val declaredName = XmlFormat.resolveRootName(codecConfig, serializer.descriptor, null, rootName)
                // The root descriptor wraps the serializer's descriptor under the resolved name,
                // and element 0 of it is what gets encoded.
                val rootDescriptor = RootElementDescriptor(codecConfig, serializer.descriptor, declaredName).elementAt(0)
                val context = EncoderContext(registry, config, writer)
                ElementEncoder(context, rootDescriptor, -1, null).encodeValue(serializer, value)
                // `finish` is called after the value is encoded, with false as its argument.
                writer.finish(false)
                return Unit
            }
            11 -> {
                val previous = first as Ref.FloatRef
                val consumer = second as DeltaConsumer
                val target = third as ScrollTarget
                val shouldStop = fourth as ScrollStopCheck
                val run = input as AnimationRun
                // The delta is the animation's value minus the amount already consumed, both read
                // as floats.
                val delta = (run.currentValue.value as Number).toFloat() - previous.element
                if (!FloatMath.isNegligible(delta)) {
                    // If the consumer takes noticeably less or more than it was offered, the run
                    // stops without updating `previous`.
                    if (!FloatMath.isNegligible(delta - consumer.consume(target, delta))) {
                        run.stop()
                        return Unit
                    }
                    // Only a non-negligible delta that was fully consumed is added to the running
                    // total.
                    previous.element += delta
                }
                // The stop check sees the running total after every frame, even when this frame's
                // delta was negligible.
                if (shouldStop.invoke(previous.element) as Boolean) {
                    run.stop()
                }
                return Unit
            }
            12 -> {
                val scope = first as CoroutineScope
                val controller = second as ItemController
                val tracker = third as ItemTracker
                val listState = fourth as ItemListState
                val item = input as LaunchAppItem
                // Launching an item only starts a coroutine in `scope`, and the callback returns
                // before that coroutine runs.
                scope.launch(block = LaunchAppCoroutine(controller, tracker, listState, item, null))
                return Unit
            }
            else -> {
                // Every `kind` outside 0 to 12 lands here and returns a new TrailDisposable built
                // from the four slots.
                return TrailDisposable(first as FocusHandle, second as ScreenState, third as ItemController, fourth as MutableObservableValue)
            }
        }
    }
}
