/*
 * Packs four unrelated callbacks into one function object, and `kind` chooses which one `invoke`
 * runs. Kind 0 pops a back stack entry and raises two flags. Kind 1 handles a tap on a text field.
 * Kind 2 registers four route screens on a graph builder. Kind 3 sets scale, alpha and transform
 * origin on a graphics layer. Each public constructor fixes `kind` and fills the four generic
 * slots in the order its branch casts them back. A slot filled in a different order would fail
 * with a ClassCastException when invoked.
 */
package app.lambda

import app.collections.SavedStateQueue
import app.composition.ComposableLambdaHolder
import app.focustarget.FocusTarget
import app.geometry.PointerPosition
import app.graphics.LayerScope
import app.graphics.PackedOrigin
import app.keyboard.DefaultKeyboardController
import app.animation.TransitionValue
import app.animation.VisibilityTransition
import app.navbuilders.NavGraphBuilders
import app.navigation.BackStackEntry
import app.navigation.GraphBuilder
import app.navigation.HostController
import app.selection.SelectionController
import app.settingsnav.DetailRoute
import app.settingsnav.DetailRouteContent
import app.settingsnav.ListRoute
import app.settingsnav.MainRoute
import app.settingsnav.MainRouteContent
import app.settingsnav.OverviewRoute
import app.settingsnav.ScreenModel
import app.settingsnav.SimpleRouteContent
import app.state.MutableObservableValue
import app.state.ObservableValue
import app.textfield.HandleState
import app.textfield.LegacyTextFieldState
import app.textinput.PositionMapping
import app.textinput.TextFieldValue
import app.textrange.TextRanges
import kotlin.jvm.internal.Ref

/**
 * The primary constructor is private, so only the four typed constructors below can pick a `kind`.
 * The slot order is not the parameter order; for example, kind 2 stores the model before the
 * controller.
 */
@Suppress("UNCHECKED_CAST")
class NavHostLambda private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val flag: Boolean,
) : (Any?) -> Any? {

    /**
     * Kind 2 puts `model`, `controller`, `label` and `onClose` into `first` through `fourth`.
     * `flag` only reaches the detail route's content.
     */
    constructor(
        controller: HostController,
        model: ScreenModel,
        label: String,
        onClose: Function0<*>,
        flag: Boolean
    ) : this(2, model, controller, label, onClose, flag)

    /**
     * Kind 1 puts `selection` in `third` and `mapping` in `fourth`. `flag` decides whether a tap
     * on a focused field may move the cursor.
     */
    constructor(
        state: LegacyTextFieldState,
        focusTarget: FocusTarget,
        flag: Boolean,
        selection: SelectionController,
        mapping: PositionMapping
    ) : this(1, state, focusTarget, selection, mapping, flag)

    /**
     * Kind 0 keeps `saveState` in `flag` and passes it to `popEntry` together with `savedStates`.
     */
    constructor(
        poppedAny: Ref.BooleanRef,
        poppedEntry: Ref.BooleanRef,
        store: NavControllerStore,
        saveState: Boolean,
        savedStates: SavedStateQueue
    ) : this(0, poppedAny, poppedEntry, store, savedStates, saveState)

    /**
     * Kind 3 uses `animate` as `flag`. `transition`, `origin`, `scale` and `alpha` go into the
     * slots in that order.
     */
    constructor(
        animate: Boolean,
        transition: VisibilityTransition,
        origin: MutableObservableValue,
        scale: TransitionValue,
        alpha: TransitionValue
    ) : this(3, transition, origin, scale, alpha, animate)

    /**
     * What `input` must be depends on `kind`: a BackStackEntry, a PointerPosition, a GraphBuilder
     * or a LayerScope. Every branch returns Unit.
     */
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val poppedAny = first as Ref.BooleanRef
                val poppedEntry = second as Ref.BooleanRef
                val store = third as NavControllerStore
                val savedStates = fourth as SavedStateQueue
                val entry = input as BackStackEntry
                // Both refs are set before the pop, so the caller sees them as true even if
                // `popEntry` throws.
                poppedAny.element = true
                poppedEntry.element = true
                store.popEntry(entry, flag, savedStates)
            }
            1 -> {
                val state = first as LegacyTextFieldState
                val focusTarget = second as FocusTarget
                val selection = third as SelectionController
                val mapping = fourth as PositionMapping
                val position = input as PointerPosition
                // An unfocused field first asks for focus. A field that already has focus shows
                // the keyboard instead, but only if a keyboard controller is present.
                if (!state.hasFocus()) {
                    FocusTarget.request(focusTarget)
                } else {
                    val keyboard = state.keyboardController
                    if (keyboard != null) {
                        (keyboard as DefaultKeyboardController).show()
                    }
                }
                // `hasFocus` is checked again here, so a focus request that took effect at once
                // also lets this tap place the cursor. Nothing happens when `flag` is false.
                if (state.hasFocus() && flag) {
                    // Outside selection mode the tap places the cursor. In selection mode the tap
                    // goes to the selection controller instead.
                    if (state.handleState() != HandleState.Selection) {
                        val layoutResult = state.layoutResult()
                        if (layoutResult != null) {
                            val packed = position.packed
                            val processor = state.processor
                            val onValueChange = state.onValueChange
                            // The layout offset under the pointer is mapped back to an offset in
                            // the original text. A tap at original offset 7 becomes the collapsed
                            // range 7..7.
                            val offset = mapping.toOriginal(layoutResult.offsetAt(true, packed))
                            onValueChange.invoke(TextFieldValue.copyWith(processor.value as TextFieldValue, null, TextRanges.pack(offset, offset), 5))
                            // The cursor handle is shown only when the displayed text is not
                            // empty.
                            if (state.textDelegate.text.content.length > 0) {
                                val cursor = HandleState.Cursor
                                state.handleStateValue.value = cursor
                            }
                        }
                    } else {
                        selection.handleTap(position)
                    }
                }
                return Unit
            }
            2 -> {
                val model = first as ScreenModel
                val controller = second as HostController
                val label = third as String
                val onClose = fourth as Function0<*>
                val builder = input as GraphBuilder
                // All four routes share one controller. The main and detail screens also get the
                // model, and only the detail screen gets `label`, `onClose` and `flag`.
                val mainContent = MainRouteContent(0, model, controller)
                val mainLambda = ComposableLambdaHolder(mainContent, true, 1345749725)
                NavGraphBuilders.addComposable(builder, MainRoute::class, mainLambda)
                val detailContent = DetailRouteContent(controller, model, label, onClose, flag)
                val detailLambda = ComposableLambdaHolder(detailContent, true, 1330449286)
                NavGraphBuilders.addComposable(builder, DetailRoute::class, detailLambda)
                // Overview and list share one content class and differ only in its second
                // argument, 0 or 1.
                val overviewContent = SimpleRouteContent(controller, 0)
                val overviewLambda = ComposableLambdaHolder(overviewContent, true, 1584838693)
                NavGraphBuilders.addComposable(builder, OverviewRoute::class, overviewLambda)
                val listContent = SimpleRouteContent(controller, 1)
                val listLambda = ComposableLambdaHolder(listContent, true, 1839228100)
                NavGraphBuilders.addComposable(builder, ListRoute::class, listLambda)
            }
            else -> {
                // `current` is read from the transition and is only used when `flag` is true.
                val current = (first as VisibilityTransition).currentState
                val origin = second as MutableObservableValue
                val scale = third as ObservableValue
                val alpha = fourth as ObservableValue
                val layer = input as LayerScope
                val animate = flag
                // These defaults are the hidden-state values. When `flag` is true, the branches
                // below keep them unless the state is visible.
                var scaleY = 0.8f
                var alphaValue = 1.0f
                // With `flag` false, X scale follows the animated `scale` value. With `flag` true
                // it snaps to 1.0 when visible and 0.8 when hidden.
                layer.setScaleX(
                    if (!animate) (scale.value as Number).toFloat()
                    else if (current.value as Boolean) 1.0f
                    else 0.8f
                )
                if (!animate) {
                    scaleY = (scale.value as Number).toFloat()
                } else if (current.value as Boolean) {
                    scaleY = 1.0f
                }
                layer.setScaleY(scaleY)
                // Alpha follows the animated `alpha` value when `flag` is false. When `flag` is
                // true it is 1.0 while visible and 0.0 while hidden.
                if (!animate) {
                    alphaValue = (alpha.value as Number).toFloat()
                } else if (!(current.value as Boolean)) {
                    alphaValue = 0.0f
                }
                layer.setAlpha(alphaValue)
                layer.setTransformOrigin((origin.value as PackedOrigin).packed)
            }
        }
        return Unit
    }
}
