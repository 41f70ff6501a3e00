/*
 * Routes every value emitted into a flow to one of several behaviours picked by `kind`, with
 * `state` and `target` holding whatever objects that behaviour reads or writes. The behaviours
 * cover picker results merged into a view model, tracking which interactions are active, filtering
 * and forwarding values, starting a shared flow, matching click messages, dispatching events,
 * moving an offset animation, fading a highlight alpha, counting presses and shifting press
 * positions. The casts in `emit` are unchecked, so `state` and `target` must have the types the
 * chosen branch expects. Otherwise the first emission fails with a ClassCastException, not the
 * constructor.
 */
package app.cast

import app.album.AlbumViewModel
import androidx.collection.MutableObjectList
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import com.calrelix.sdk.base.wrapper.Message
import events.Event
import events.EventHandler
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.log.Logger2
import owner.EventOwner
import app.picker.FilesPicked
import app.picker.PickerCancelledEvent
import app.picker.PickerEvent
import app.picker.PickerLoadingEvent
import app.picker.PickerStartedEvent
import xml.codec.single.ResultUtils

// One collector type for several flows; `kind` picks the behaviour chosen at construction.
class BranchingCollector : FlowCollector<Any?> {
    /**
     * Input side of the chosen behaviour, such as a view model, an interaction list, a predicate,
     * a ref or an Animatable, cast anew on every emission.
     */
    val state: Any
    /**
     * Output side of the chosen behaviour: the callback, downstream collector, owner, scope or
     * node that the branch writes to.
     */
    val target: Any
    /**
     * Fixed at construction; values 0 to 10 each have a branch and any other value falls to the
     * press-shifting branch at the end of `emit`.
     */
    val kind: Int

    /**
     * Kind 0: picker events for a CastViewModel; `block` receives the accumulated file list after
     * each FilesPicked.
     */
    constructor(viewModel: CastViewModel, block: suspend (Any?) -> Unit) {
        kind = 0
        state = viewModel
        target = block
    }

    /**
     * Kind 3: `block` sees each value before it is forwarded to `collector`, so an exception from
     * `block` stops the value from being forwarded.
     */
    constructor(collector: FlowCollector<Any?>, block: suspend (Any?) -> Unit) {
        kind = 3
        state = collector
        target = block
    }

    /**
     * Accepts any kind with no check that `state` and `target` match the casts of that branch.
     */
    constructor(kind: Int, state: Any, target: Any) {
        this.kind = kind
        this.state = state
        this.target = target
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val event = value as PickerEvent
                val vm = state as CastViewModel
                when (event) {
                    PickerCancelledEvent -> println("File picker cancelled")
                    is PickerStartedEvent -> println("Started picking " + event.count + " files")
                    is PickerLoadingEvent -> {}
                    is FilesPicked -> {
                        // `update` may rerun the lambda if another writer changes the state at the
                        // same moment, so the merge is applied to the latest list.
                        vm.errorState.update {
                            it.copy(files = ResultUtils.merge(it.files, event.files))
                        }
                        // The list is read again after the update, so it can also hold files added
                        // by a concurrent writer; the callback below reads it a third time.
                        val files = je.q_2.h1(vm.errorState.value.files)
                        for (file in files) {
                            Logger2.log(vm.logger) { "file $file" }
                        }
                        (target as suspend (Any?) -> Unit).invoke(je.q_2.h1(vm.errorState.value.files))
                    }
                }
            }
            1 -> {
                val interaction = value as Interaction
                val owner = target as h0.z0_2
                val interactions = state as MutableObjectList<Interaction>
                // Start interactions are added, and each end interaction removes its matching
                // start object. Any other interaction leaves the list alone, but the mask is still
                // recomputed and reported.
                if (interaction is HoverInteraction.Enter ||
                    interaction is FocusInteraction.Focus ||
                    interaction is PressInteraction.Press
                ) {
                    interactions.add(interaction)
                } else if (interaction is HoverInteraction.Exit) {
                    interactions.remove(interaction.enter)
                } else if (interaction is FocusInteraction.Unfocus) {
                    interactions.remove(interaction.focus)
                } else if (interaction is PressInteraction.Release) {
                    interactions.remove(interaction.press)
                } else if (interaction is PressInteraction.Cancel) {
                    interactions.remove(interaction.press)
                }
                // Bit flags of the interactions still active: focus 1, hover 2, press 4.
                var mask = 0
                // Hover plus press active gives 2 or 4 = 6; two presses at once still give bit 4
                // only.
                interactions.forEach { item ->
                    if (item is HoverInteraction.Enter) {
                        mask = mask or 2
                    } else if (item is FocusInteraction.Focus) {
                        mask = mask or 1
                    } else if (item is PressInteraction.Press) {
                        mask = mask or 4
                    }
                }
                // Reported on every emission, even when the mask is unchanged.
                owner.b.i(mask)
            }
            2 -> {
                // Kind 2: a value passes downstream only if the predicate accepts it; the first
                // rejected value throws, passing this collector, which ends collection.
                val predicate = state as suspend (Any?) -> Boolean
                if (predicate.invoke(value)) {
                    (target as FlowCollector<Any?>).emit(value)
                    return
                }
                throw ii.a_2(this)
            }
            3 -> {
                val transform = target as suspend (Any?) -> Unit
                val collector = state as FlowCollector<Any?>
                transform.invoke(value)
                collector.emit(value)
            }
            4 -> {
                // The value is truncated by `toInt`, so 2.7 becomes 2 and 0.5 becomes 0, which is
                // then ignored.
                emitStart((value as Number).toInt())
            }
            5 -> {
                val message = value as Message.Dynamic
                // `as` binds before `+`, so a state of "save" matches a message value of
                // "onClick-save". The flag is only ever set to true here, never reset.
                if (message.value == "onClick-" + state as String) {
                    (target as MutableState<Boolean>).value = true
                }
            }
            6 -> {
                val element = value as Event
                val handler = state as EventHandler
                // Kind 6 passes each event to the handler, with `target` as the owner.
                handler.handle(target as EventOwner, element)
            }
            7 -> {
                val event = value as PickerEvent
                val vm = state as AlbumViewModel
                when (event) {
                    PickerCancelledEvent -> println("File picker cancelled")
                    is PickerStartedEvent -> println("Started picking " + event.count + " files")
                    is PickerLoadingEvent -> Logger2.log(vm.logger) { "loading $event" }
                    is FilesPicked -> {
                        // Kind 7 assigns `pickerState` directly rather than through `update`,
                        // joins the lists with `concat`, and hands the callback the same list it
                        // logged.
                        val current = vm.pickerState
                        vm.pickerState = current.copy(
                            files = ResultUtils.concat(current.files, event.files)
                        )
                        val files = je.q_2.h1(vm.pickerState.files)
                        for (file in files) {
                            Logger2.log(vm.logger) { "file $file" }
                        }
                        (target as suspend (Any?) -> Unit).invoke(files)
                    }
                }
            }
            8 -> {
                val targetOffset = value as Offset
                val animatable = state as Animatable<Offset, AnimationVector2D>
                // Only a vertical jump between two known positions is animated; everything else snaps.
                if (animatable.value.isSpecified && targetOffset.isSpecified &&
                    animatable.value.y != targetOffset.y
                ) {
                    (target as CoroutineScope).launch {
                        // Launching keeps `emit` from suspending for the animation, and a later
                        // `animateTo` or `snapTo` on the same Animatable cancels this one. For
                        // example, y going from 10 to 40 animates, but x going from 5 to 30 with
                        // the same y snaps.
                        animatable.animateTo(targetOffset)
                    }
                } else {
                    animatable.snapTo(targetOffset)
                }
            }
            9 -> {
                val interaction = value as Interaction
                val node = state as v0.a_2
                // Press interactions bypass the alpha layer and are either handed to the node or
                // queued in `node.K`, depending on `node.J`.
                if (interaction is PressInteraction) {
                    if (node.J) {
                        node.K0(interaction)
                    } else {
                        node.K.add(interaction)
                    }
                } else {
                    val scope = target as CoroutineScope
                    // The layer is built on the first non-press interaction and stored in
                    // `node.G`, so later emissions share its Animatable and active list.
                    val layer = node.G ?: b0.r_2().also {
                        it.a = node.C
                        it.b = node.F
                        it.c = Animatable(0f)
                        it.d = ArrayList<Interaction>()
                        n2.k_2.j(node)
                        node.G = it
                    }
                    val active = layer.d as ArrayList<Interaction>
                    // Only hover, focus and drag pairs are tracked; any other interaction returns
                    // before the layer is touched.
                    when (interaction) {
                        is HoverInteraction.Enter -> active.add(interaction)
                        is HoverInteraction.Exit -> active.remove(interaction.enter)
                        is FocusInteraction.Focus -> active.add(interaction)
                        is FocusInteraction.Unfocus -> active.remove(interaction.focus)
                        is DragInteraction.Start -> active.add(interaction)
                        is DragInteraction.Stop -> active.remove(interaction.start)
                        is DragInteraction.Cancel -> active.remove(interaction.start)
                        else -> return
                    }
                    // `layer.e` holds the last top that was applied, so an animation is launched
                    // only when the top interaction changes.
                    val top = je.q_2.I0(active) as Interaction?
                    if (layer.e != top) {
                        if (top != null) {
                            (layer.b as w0.n0_2).invoke()
                            val isHover = top is HoverInteraction.Enter
                            // Target alphas are 0.08 for hover, 0.1 for focus and 0.16 for drag.
                            val targetAlpha = if (isHover) {
                                0.08f
                            } else if (top is FocusInteraction.Focus) {
                                0.1f
                            } else if (top is DragInteraction.Start) {
                                0.16f
                            } else {
                                0.0f
                            }
                            // Hover keeps the default spec, while focus and drag use a 45 ms tween
                            // with no delay.
                            var incomingSpec = v0.f_2.a
                            if (!isHover) {
                                if (top is FocusInteraction.Focus) {
                                    incomingSpec = TweenSpec(45, 0, r.x_2.c)
                                } else if (top is DragInteraction.Start) {
                                    incomingSpec = TweenSpec(45, 0, r.x_2.c)
                                }
                            }
                            scope.launch {
                                layer.c.animateTo(targetAlpha, incomingSpec)
                            }
                        } else {
                            val previous = layer.e as Interaction?
                            var outgoingSpec = v0.f_2.a
                            // When nothing remains active, the alpha fades to 0. The condition
                            // holds only when the previous top was a drag start, which gets a 150
                            // ms tween; other cases keep the default spec.
                            if (previous !is HoverInteraction.Enter &&
                                previous !is FocusInteraction.Focus &&
                                previous is DragInteraction.Start
                            ) {
                                outgoingSpec = TweenSpec(150, 0, r.x_2.c)
                            }
                            scope.launch {
                                layer.c.animateTo(0f, outgoingSpec)
                            }
                        }
                        // Recorded after launching, so that the next emission compares against
                        // this top.
                        layer.e = top
                    }
                }
            }
            10 -> {
                val interaction = value as Interaction
                // Kind 10 keeps a running count of outstanding presses: Press adds one, Release
                // and Cancel each subtract one, and other interactions leave it alone.
                val counter = state as Ref.IntRef
                if (interaction is PressInteraction.Press) {
                    counter.element = counter.element + 1
                } else if (interaction is PressInteraction.Release) {
                    counter.element = counter.element - 1
                } else if (interaction is PressInteraction.Cancel) {
                    counter.element = counter.element - 1
                }
                // Two presses and then one release leave 1, so the node stays pressed. A release
                // with no prior press takes the count below zero, which reads as not pressed.
                val pressed = counter.element > 0
                val node = target as w0.f4_2
                // Written only when the pressed state flips, so `n2.k_2.k(node)` runs once per
                // transition.
                if (node.E != pressed) {
                    node.E = pressed
                    n2.k_2.k(node)
                }
            }
            else -> {
                val mapper = target as x0.j_2
                val pressMap = mapper.b
                val reporter = state as FlowCollector<Any?>
                var retVal = value as Interaction
                // Presses are re-emitted shifted by the mapper's offset; releases and cancels follow their press.
                if (retVal is PressInteraction.Press) {
                    // A press at (100, 50) with `mapper.a` of (20, 10) is re-emitted at (80, 40).
                    // The map is keyed by the original press, so its release can find the shifted
                    // one.
                    val shifted = PressInteraction.Press(retVal.pressPosition - mapper.a)
                    pressMap[retVal] = shifted
                    retVal = shifted
                } else if (retVal is PressInteraction.Cancel) {
                    // A cancel whose press is not in the map is forwarded unchanged.
                    val removed = pressMap.remove(retVal.press)
                    if (removed != null) {
                        retVal = PressInteraction.Cancel(removed)
                    }
                } else if (retVal is PressInteraction.Release) {
                    // Same lookup as for cancel: the release is rebuilt around the shifted press,
                    // and an unknown press passes through unchanged.
                    val removed = pressMap.remove(retVal.press)
                    if (removed != null) {
                        retVal = PressInteraction.Release(removed)
                    }
                }
                // Every interaction is forwarded, including the ones this branch does not rewrite.
                reporter.emit(retVal)
            }
        }
    }

    /**
     * Non-positive values are ignored. The first positive value sets the BooleanRef and emits
     * START, and nothing here clears the ref, so START goes out at most once for a given ref.
     */
    suspend fun emitStart(event: Int) {
        if (event <= 0) {
            return
        }
        val listener = state as Ref.BooleanRef
        if (!listener.element) {
            listener.element = true
            (target as FlowCollector<Any?>).emit(SharingCommand.START)
        }
    }
}
