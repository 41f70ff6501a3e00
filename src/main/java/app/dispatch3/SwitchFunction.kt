/*
 * Packs many unrelated one-argument callbacks into a single Function1 class. An integer kind,
 * fixed at construction, picks which body runs, and a captured object supplies its context. Each
 * call casts captured and the argument to the types its branch expects, does the work, and returns
 * a computed value, Unit or null. The branches cover drag and slider gestures, serialization
 * descriptor building, edit command formatting, navigation state restore, query binding, daily
 * counter pruning, vector XML inflation and HTTP teardown. The class holds no state beyond its two
 * constructor values, so any state a branch changes belongs to the captured object.
 */
package app.dispatch3

import android.content.Context
import android.os.Bundle
import app.assistant.AiChatHandler
import autofill.AutofillNodeValue
import builtins.AnnotatedSerializer
import builtins.TextSerializer
import builtins.TripleCodec
import checks.Checks
import collection.ListUtils
import collection.MutableList2
import com.google.android.gms.internal.measurement.h5_2
import descriptors.DescriptorKinds
import descriptors.SerialDescriptor
import descriptors.SerialDescriptorBuilder
import dimens.Dimensions
import editor.command.CommitTextCommand
import editor.command.DeleteAllCommand
import editor.command.EditCommand
import editor.command.FinishComposingTextCommand
import editor.command.MoveCursorCommand
import editor.command.SetComposingRegionCommand
import editor.command.SetComposingTextCommand
import editor.command.SetSelectionCommand
import editor.command.SetSelectionCommand2
import encoding.NodeVisitor
import fonts.TextLayoutFactory
import fonts.TextLayoutInput
import handles.CursorAnchor
import app.network2.RangeSliderState
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.HttpClientKt
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttpEngine
import io.ktor.client.plugins.HttpClientPlugin
import java.io.ByteArrayInputStream
import java.util.Collections
import java.util.HashSet
import java.util.Objects
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import jobs.EngineJob
import app.navigation.NavBackStackEntry
import app.navigation.NavBackStackState
import app.navigation.NavigatorBackStackHolder
import navsupport.NavSupport
import org.xml.sax.InputSource
import painter.VectorPainterWrapper
import app.enums.CounterKey
import app.enums.CounterMap
import app.dispatch4.QueryParams
import app.saveable.Predicate
import app.textclassifier.AnchorPosition
import app.textclassifier.HandleDefaults
import app.textclassifier.SelectionAdjustment
import app.textclassifier.SelectionSource
import semantics.SemanticsBuilder
import semantics.SemanticsKey
import serial.PolymorphicDescriptorHolder
import app.compose.DisposableSlot
import slots.SlotGroup
import slots.SlotOwner
import sliders.SliderHolder
import app.db2.QueryBinder
import states.IndexState
import app.core3.TimestampSelector
import app.network3.FunctionDispatcher
import app.network3.ResourceError
import app.network3.ResourceHandle
import app.network3.ResourceHolder
import toggle.ToggleState
import tree.NodeItem
import units.ImageDensity
import util.Utils
import vector.VectorBuilderState
import vector.VectorConfig
import xml.XmlElementReader
import xmlvector.VectorXml

/**
 * One instance stands for one callback: kind and captured never change after construction, so an
 * instance always runs the same branch.
 */
class SwitchFunction(
    val kind: Int,
    val captured: Any?
) : Function1<Any?, Any?> {
    /**
     * The third argument is accepted and dropped, so both constructors produce identical behavior.
     */
    constructor(kind: Int, captured: Any?, extra: Any?) : this(kind, captured)

    /**
     * A kind outside 0 to 27 falls into the final else branch, which casts captured to EngineJob.
     * A captured value or input of the wrong type for its kind fails with ClassCastException at
     * the first cast.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> {
            val dragState = captured as DragState
            val deltaPx = input as Float
            // The delta is negated, so pendingOffset accumulates with the opposite sign to the
            // gesture; a drag of 10 makes unconsumed -10.
            var unconsumed = -deltaPx
            val atOpenLimit = unconsumed < 0f && !dragState.canMoveBackward()
            val atCloseLimit = unconsumed > 0f && !dragState.canMoveForward()
            // When the state cannot move further in the needed direction, the call returns
            // negative zero and touches no state.
            if (atOpenLimit || atCloseLimit) {
                -0f
            } else {
                // Offsets within half a pixel count as zero here and below, so rounding noise
                // never triggers a move or an assertion.
                if (!(Math.abs(dragState.pendingOffset) <= 0.5f)) {
                    Checks.fail("entered drag with non-zero pending scroll")
                }
                dragState.dragging = true
                dragState.pendingOffset += unconsumed
                // Only an accumulated offset above half a pixel is worth a move, since Math.round
                // would turn anything smaller into a shift of zero.
                if (Math.abs(dragState.pendingOffset) > 0.5f) {
                    val prevOffset = dragState.pendingOffset
                    // The shift uses the rounded offset, so -10.4 becomes -10, and the direction
                    // flag passed is the inverse of reversed.
                    val dndEvent = (dragState.currentState.value as ActionDef)
                        .shifted(Math.round(prevOffset), !dragState.reversed)
                    var newOffset = dndEvent
                    if (newOffset != null) {
                        // the secondary state has to follow the move, otherwise the move is dropped
                        val mixedWithKeyboard = dragState.secondary
                        if (mixedWithKeyboard != null) {
                            // The secondary state is always shifted with its direction flag set to
                            // true, whatever reversed holds.
                            val keyboardEvent = mixedWithKeyboard.shifted(
                                Math.round(prevOffset),
                                true,
                            )
                            newOffset = if (keyboardEvent != null) {
                                dragState.secondary = keyboardEvent
                                dndEvent
                            } else {
                                null
                            }
                        }
                    }
                    if (newOffset != null) {
                        // After a successful move, moveSignal is written and settle receives the
                        // distance used, which is prevOffset minus whatever pendingOffset still
                        // holds.
                        dragState.applyMove(newOffset, dragState.reversed, true)
                        dragState.moveSignal.value = Unit
                        dragState.settle(
                            prevOffset - dragState.pendingOffset,
                            newOffset,
                        )
                    } else {
                        // When either shift returned null, the node is refreshed and settle is
                        // still called, with currentTarget() in place of a new position.
                        dragState.node?.refresh()
                        dragState.settle(
                            prevOffset - dragState.pendingOffset,
                            dragState.currentTarget(),
                        )
                    }
                }
                // Whatever pendingOffset still holds after settle counts as not consumed. With
                // unconsumed at -10 and a leftover of -4, unconsumed becomes -6, pendingOffset
                // resets to 0, and the call returns 6 of the original 10.
                if (!(Math.abs(dragState.pendingOffset) <= 0.5f)) {
                    unconsumed -= dragState.pendingOffset
                    dragState.pendingOffset = 0f
                }
                -unconsumed
            }
        }

        1 -> {
            val descriptor = captured as PolymorphicDescriptorHolder
            val serialDescriptor = input as SerialDescriptorBuilder
            // The descriptor gets two elements: a string "type" and a "value" whose serial name
            // wraps the base class simple name. A base class Shape yields
            // "kotlinx.serialization.Polymorphic<Shape>".
            serialDescriptor.element("type", TextSerializer.descriptor)
            val valueDescriptor =
                h5_2.D("kotlinx.serialization.Polymorphic<" + descriptor.baseClass.simpleName + ">", DescriptorKinds.valueKind, emptyArray<SerialDescriptor>())
            serialDescriptor.element("value", valueDescriptor)
            // Annotations are copied from the captured holder onto the builder, replacing whatever
            // it held.
            serialDescriptor.annotations = (descriptor.annotations)
            Unit
        }

        // Kinds 2 and 3 differ only in the tag passed to DisposableSlot and the type of owner
        // captured.
        2 -> DisposableSlot(0, captured as SlotOwner)
        3 -> DisposableSlot(2, captured as SlotGroup)
        // A null predicate accepts every value, so the result is true when nothing was captured.
        4 -> (captured as Predicate?)?.accepts(input) ?: true
        5 -> {
            val layoutFactory = captured as TextLayoutFactory
            val inputParams = input as TextLayoutInput
            // The layout input is rebuilt with its first field set to null, while weight, style,
            // synthesis and cacheKey are copied. The factory's resolved value is returned.
            layoutFactory.resolve(TextLayoutInput(null, inputParams.weight, inputParams.style, inputParams.synthesis, inputParams.cacheKey)).value
        }

        6 -> {
            val sliderHolder = captured as SliderHolder
            val dragDelta = input as Float
            val sliderRange = sliderHolder.range
            // The drag distance is converted to whole steps, and a zero step size yields 0 steps
            // instead of dividing by zero. With stepSize 20 and a drag of 40 the result is 2.
            val clampedDrag =
                Utils.roundToInt(if (sliderRange.stepSize() != 0) dragDelta / sliderRange.stepSize() else 0f)
            // The step count is added to the current index and passed through clampIndex. Index 5
            // plus 2 steps asks for 7, and the range limits that to its valid indices.
            val newValue = sliderRange.clampIndex((sliderRange.position.index as IndexState).current() + clampedDrag)
            sliderRange.target.update(newValue)
            Unit
        }

        7 -> {
            val current = captured as EditCommand
            val previous = input as EditCommand
            // The command equal to the captured one is marked with " > ", and the others get three
            // spaces, so lines printed in a list stay aligned.
            val prefix = if (current == previous) " > " else "   "
            // Text-carrying commands report only the text length, never the text itself.
            // Field-less commands print fixed names, and the rest use their own toString.
            var description = when (previous) {
                is CommitTextCommand -> {
                    val annotatedString = previous.content
                    "CommitTextCommand(" +
                            "text.length=${annotatedString.text.length}, " +
                            "newCursorPosition=" + previous.newCursorPosition + ')'
                }

                is SetComposingTextCommand -> {
                    val annotatedString = previous.content
                    "SetComposingTextCommand(" +
                            "text.length=${annotatedString.text.length}, " +
                            "newCursorPosition=" + previous.newCursorPosition + ')'
                }

                is SetComposingRegionCommand -> previous.toString()
                is SetSelectionCommand -> previous.toString()
                is MoveCursorCommand -> previous.toString()
                is SetSelectionCommand2 -> previous.toString()
                is FinishComposingTextCommand -> "FinishComposingTextCommand()"
                is DeleteAllCommand -> "DeleteAllCommand()"
                else -> {
                    // Classes with no simple name, such as anonymous ones, are labeled "{anonymous
                    // EditCommand}".
                    val simpleName = (previous::class.simpleName)
                        ?: "{anonymous EditCommand}"
                    "Unknown EditCommand: $simpleName"
                }
            }
            prefix + description
        }

        8 -> {
            val navigator = captured as NavigatorBackStackHolder
            val backEntry = input as NavBackStackEntry
            val replacementEntry = backEntry.entryState
            val replacementDestination = backEntry.destination
            var result: Any? = null
            // An entry with no destination yields null, and so does a navigate call that returns
            // null.
            if (replacementDestination != null) {
                replacementEntry.arguments()
                val target = navigator.navigate(replacementDestination)
                if (target != null) {
                    // If the navigator returns the same destination, the original entry is reused.
                    // Otherwise a new entry is created on the target, with its defaults combined
                    // with the entry's arguments.
                    result = if (target == replacementDestination) {
                        backEntry
                    } else {
                        navigator.backStackState().createEntry(target, target.withDefaults(replacementEntry.arguments()))
                    }
                }
            }
            result
        }

        9 -> {
            val context = captured as Context
            val savedState = input as Bundle?
            val holder = NavSupport.createController(context)
            // The class loader is set before any value is read, so parcelables inside the bundle
            // are loaded with the controller context's loader.
            if (savedState != null) {
                savedState.setClassLoader(holder.context.classLoader)
            }
            val controller = holder.state
            val pendingDestinations = controller.backStackStates
            if (savedState != null) {
                // Navigator state and back stack are each restored only when their key is present,
                // and set to null otherwise.
                controller.navigatorState =
                    if (savedState.containsKey("android-support-nav:controller:navigatorState")) {
                        NavSupport.getBundle("android-support-nav:controller:navigatorState", savedState)
                    } else {
                        null
                    }
                controller.backStack =
                    if (savedState.containsKey("android-support-nav:controller:backStack")) {
                        val parcelables = NavSupport.getBundleList("android-support-nav:controller:backStack", savedState)
                        parcelables.toTypedArray()
                    } else {
                        null
                    }
                // Existing back stack states are dropped before refilling, so only the restored
                // ones remain.
                pendingDestinations.clear()
                // Destination ids and stack ids are saved as parallel lists, and entries at the
                // same position pair up. They are restored only when both keys exist.
                if (savedState.containsKey("android-support-nav:controller:backStackDestIds") && savedState.containsKey("android-support-nav:controller:backStackIds")) {
                    val destIds = savedState.getIntArray("android-support-nav:controller:backStackDestIds")
                        ?: run {
                            // A present key that holds a null list is reported through
                            // Utils.missingKey, and restore then ends with NullPointerException.
                            Utils.missingKey("android-support-nav:controller:backStackDestIds")
                            throw NullPointerException()
                        }
                    val stackIds = savedState.getStringArrayList("android-support-nav:controller:backStackIds")
                        ?: run {
                            Utils.missingKey("android-support-nav:controller:backStackIds")
                            throw NullPointerException()
                        }
                    var index = 0
                    for (destId in destIds) {
                        val stackId = stackIds[index]
                        // An empty string marks a destination with no stack id and is stored as
                        // null. Ids [3, 7] with ["a", ""] map 3 to "a" and 7 to null.
                        controller.backStackMap.put(destId, if (stackId != "") stackId else null)
                        index++
                    }
                }
                if (savedState.containsKey("android-support-nav:controller:backStackStates")) {
                    val stateIds = savedState.getStringArrayList("android-support-nav:controller:backStackStates")
                        ?: run {
                            Utils.missingKey("android-support-nav:controller:backStackStates")
                            throw NullPointerException()
                        }
                    // Each listed state id has its own key, formed by appending the id to the
                    // prefix; ids without that key are skipped.
                    for (stateId in stateIds) {
                        val key = "android-support-nav:controller:backStackStates:" + stateId
                        if (savedState.containsKey(key)) {
                            val bundles = NavSupport.getBundleList(
                                "android-support-nav:controller:backStackStates:" + stateId,
                                savedState,
                            )
                            // Bundles become NavBackStackState objects appended in their saved
                            // order.
                            val backStackDeque = MutableList2(bundles.size)
                            for (bundle in bundles) {
                                backStackDeque.addLast(NavBackStackState(bundle))
                            }
                            pendingDestinations[stateId] = backStackDeque
                        }
                    }
                }
            }
            if (savedState != null) {
                // The flag is read twice with opposite defaults. A missing key reads false, then
                // true, and resolves to null. A stored false reads false twice and stays false.
                // Only a stored true gives true, and the null case ends as false.
                val deepLinkHandled =
                    savedState.getBoolean("android-support-nav:controller:deepLinkHandled", false)
                val resolvedDeepLinkHandled = if (!deepLinkHandled &&
                    savedState.getBoolean("android-support-nav:controller:deepLinkHandled", true)
                ) {
                    null
                } else {
                    deepLinkHandled
                }
                holder.deepLinkHandled = resolvedDeepLinkHandled ?: false
            }
            holder
        }

        10 -> {
            val params = captured as QueryParams
            val binder = input as QueryBinder
            // The query's single argument is bound at index 0; kind 21 does exactly the same.
            binder.bind(0, params.argument)
            Unit
        }

        11 -> {
            val builder = captured as SemanticsBuilder
            // Only toggle values set a semantics property. Any other autofill value leaves the
            // builder unchanged and returns false.
            val autofillValue = (input as AutofillNodeValue).value
            val toggleValue = if (autofillValue.isToggle) autofillValue.toggleValue else null
            if (toggleValue != null) {
                builder.set(
                    SemanticsKey.toggle,
                    if (toggleValue) ToggleState.On else ToggleState.Off
                )
                true
            } else {
                false
            }
        }

        12 -> {
            val holder = captured as AnnotatedSerializer
            val serialDescriptor = input as SerialDescriptorBuilder
            serialDescriptor.annotations = (holder.annotations)
            Unit
        }

        13 -> {
            val descriptor = captured as SerialDescriptor
            val paramIndex = input as Int
            // Produces text like "name: serialName" for the element at the given index.
            descriptor.elementName(paramIndex).toString() + ": " + descriptor.elementDescriptor(paramIndex).serialName()
        }

        14 -> {
            val comps = captured as TripleCodec
            val serialDescriptor = input as SerialDescriptorBuilder
            // Elements are added in the order first, second, third, each with its component's
            // descriptor.
            serialDescriptor.element("first", comps.first.descriptor)
            serialDescriptor.element("second", comps.second.descriptor)
            serialDescriptor.element("third", comps.third.descriptor)
            Unit
        }

        15 -> {
            val source = captured as SelectionSource
            val builder = input as SemanticsBuilder
            // The handle key gets an adjustment built from the source's current position, a Middle
            // anchor and the flag true.
            builder.set(
                HandleDefaults.handleKey,
                SelectionAdjustment(CursorAnchor.Cursor, source.position(), AnchorPosition.Middle, true),
            )
            Unit
        }

        16 -> {
            val holders = captured as RangeSliderState
            val delta = input as Float
            val startHolder = holders.current
            val endHolder = holders.maximum
            // Only the start value moves, and it is kept between 0 and the current end. With start
            // 30 and end 50, a delta of 30 is cut to 20 and a delta of -40 to -30. The applied
            // change is returned, so the caller learns how much was used.
            val newStart = startHolder.get() + delta
            val startDelta = if (newStart > endHolder.get()) {
                endHolder.get() - startHolder.get()
            } else if (newStart < 0f) {
                -startHolder.get()
            } else {
                delta
            }
            startHolder.set(startHolder.get() + startDelta)
            startDelta
        }

        17 -> {
            val handler = captured as AiChatHandler
            val apiEndPoint = input as String
            // The endpoint string is passed unchanged to the handler's factory, and that result is
            // returned.
            handler.factory.forEndpoint(apiEndPoint)
        }

        18 -> {
            val visitor = captured as NodeVisitor
            val node = input as NodeItem
            // The last entry in the visitor's tag list serves as the node's path and must be a
            // String.
            val nodePath = ListUtils.lastOf(visitor.tags) as String
            visitor.putElement(node, nodePath)
            Unit
        }

        19 -> {
            // no value fits the expected parameter type: null fails the parameter check, anything else the cast
            if (input == null) {
                throw NullPointerException("data")
            }
            throw ClassCastException()
        }

        20 -> {
            val handleHolder = captured as ResourceHolder
            val handle = handleHolder.connection
            val tail = input as Throwable?
            if (tail != null) {
                // A non-null cause is published to the cache as a ResourceError before the
                // connection is closed. The result of tryUpdate is ignored.
                handleHolder.cache.tryUpdate(ResourceError(tail))
            }
            // Close runs only when the connection was initialized, so a null cause with an
            // uninitialized connection does nothing.
            if (handle.isInitialized()) {
                (handle.value as ResourceHandle).close()
            }
            Unit
        }

        21 -> {
            val params = captured as QueryParams
            val binder = input as QueryBinder
            binder.bind(0, params.argument)
            Unit
        }

        22 -> {
            val dispatcher = captured as FunctionDispatcher
            // The config is handed to the dispatcher's invoke, and Unit is returned.
            val config = input as HttpClientConfig<*>
            (dispatcher::invoke)(config)
            Unit
        }

        23 -> {
            val timestampSelector = captured as TimestampSelector
            val context = input as CounterMap
            val counterKey = TimestampSelector.countKey
            // Each entry whose value is a set is checked for today's date from formatDate. A set
            // containing it is replaced by an unmodifiable set holding only that day, and any
            // other set is removed. Non-set values are left alone.
            val counters = context.asMap()
            var count = 0L
            for ((key, value) in counters.entries) {
                if (value !is Set<*>) {
                    continue
                }
                val dateKey = key as CounterKey
                val idSet = value as Set<*>
                val day = timestampSelector.formatDate(System.currentTimeMillis())
                if (idSet.contains(day)) {
                    val seen = arrayOf<Any?>(Objects.requireNonNull(day)).toCollection(HashSet(1))
                    context.set(dateKey, Collections.unmodifiableSet(seen))
                    count += 1L
                } else {
                    context.remove(dateKey)
                }
            }
            // countKey then holds how many sets kept today's date, or is removed when none did;
            // three sets of which two include today store 2. The lambda returns null.
            if (count == 0L) {
                context.remove(counterKey)
            } else {
                context.set(counterKey, count)
            }
            null
        }

        24 -> {
            val density = captured as ImageDensity
            val xmlBytes = input as ByteArray
            val factory = DocumentBuilderFactory.newInstance()
            // The factory is made namespace aware before any builder is created, because factory
            // settings apply only to builders made afterwards.
            factory.isNamespaceAware = true
            try {
                // External general entities, external parameter entities and external DTD loading
                // are turned off. If the parser rejects a feature, the
                // ParserConfigurationException is swallowed and parsing goes on with its defaults,
                // though the features after the rejected one are then never set.
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false)
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
                factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false)
            } catch (e: ParserConfigurationException) {
                // the platform parser does not offer these features
            }
            val documentBuilder = factory.newDocumentBuilder()
            val inputSource = InputSource(ByteArrayInputStream(xmlBytes))
            val element = documentBuilder.parse(inputSource).documentElement
            val reader = XmlElementReader(element)
            val builderState = VectorBuilderState(1)
            // Width and height are parsed with the captured density. Missing viewport values
            // default to 0f, and autoMirrored is true only for the exact string "true".
            val widthDp = Dimensions.parse(VectorXml.attribute(reader, "width"), density)
            val heightDp = Dimensions.parse(VectorXml.attribute(reader, "height"), density)
            val viewportWidth = VectorXml.attribute(reader, "viewportWidth")?.toFloat() ?: 0f
            val viewportHeight = VectorXml.attribute(reader, "viewportHeight")?.toFloat() ?: 0f
            val autoMirrored = VectorXml.attribute(reader, "autoMirrored") == "true"
            val builder = VectorConfig(
                defaultWidth = widthDp,
                defaultHeight = heightDp,
                viewportWidth = viewportWidth,
                viewportHeight = viewportHeight,
                autoMirror = autoMirrored,
            )
            // Child elements are inflated into the config before build, so the painter wraps the
            // finished vector.
            VectorXml.inflate(reader, builder, builderState)
            VectorPainterWrapper(builder.build())
        }

        // Kinds 25 to 27 and the else branch only forward captured and input to library functions
        // and return their results.
        25 -> HttpClient.l(captured as HttpClient, input as Throwable)
        26 -> HttpClientConfig.e(captured as HttpClientPlugin<*, *>, input as HttpClient)
        27 -> {
            val engine = captured as HttpClientEngine
            val cause = input as Throwable
            HttpClientKt.a(engine, cause)
        }

        else -> {
            val job = captured as EngineJob
            val throwable = input as Throwable
            OkHttpEngine.m(job, throwable)
        }
    }
}
