/*
 * Packs several composable bodies and one equality check into a single two-argument function
 * object. The kind field chooses the branch, and first and second hold the values that branch
 * needs. In the composable branches the two arguments are the Composer and an Int of change flags,
 * and each branch either skips to its group end or runs its content. Kinds 4 and 6 wrap that
 * content in a layout node whose measure policy, locals, key hash and modifier are set before the
 * children run. Kind 3 compares its two arguments to the stored pair and returns a Boolean, while
 * every other kind returns Unit.
 */
package app.compose2

import app.animation.AnimationScope
import app.composables.ContentLambda
import app.content.ContentReceiver
import app.reflect.CallableDescriptorBase
import app.descriptors.Descriptor
import app.foundation.BackgroundModifiers
import app.graphics.GraphicsModifiers
import app.layout.Arrangements
import app.layout.BoxLayout
import app.layout.HorizontalArrangement
import app.layout.LayoutModifiers
import app.layout.PaddingModifiers
import app.layout.PaddingValues
import app.layout.RowLayout
import app.layout.RowMeasurePolicy
import app.layout.RowScopeInstance
import app.material.ControlSizes
import app.material.IndicatorColors
import app.material.IndicatorTransform
import app.material.ShapeResolver
import app.material.SlotScope
import app.navigation.NavBackStackEntry
import app.navigation.NavDestination
import app.nodes.NodeUpdates
import xml.codec.single.ResultUtils
import app.runtime.Composer
import app.runtime.ComposerDefaults
import app.runtime.LocalMap
import app.runtime.MutableState
import app.runtime.NodeUpdater
import app.saveable.StateScope
import app.tokens.ShapeKey
import app.ui.Alignments
import app.ui.EmptyModifier
import app.ui.ModifierMaterializer
import app.ui.UiModifier
import app.ui.VerticalAlignment
import app.uilayout.LayoutIdModifiers
import app.uilayout.MeasurePolicy
import app.uinode.NodeFactory
import app.uinode.NodeSetter
import app.uinode.UiNodeSetters

/**
 * first and second are untyped, and each branch casts them to the types it expects. A kind paired
 * with values of the wrong types therefore fails with ClassCastException when invoked, not when
 * constructed.
 */
class ComposeLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?, Any?) -> Any? {

    /**
     * Stores the scope in first and the entry in second, the reverse of the parameter order,
     * because kind 2 reads them that way round.
     */
    constructor(entry: NavBackStackEntry, scope: AnimationScope) : this(2, scope, entry)

    /**
     * The parameters keep the names composer and changed even in kind 3, where they are the two
     * descriptors being compared.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (kind) {
            0 -> { // dialog destination content
                val composer = composer as Composer
                // Skipping needs both the low two flag bits to equal 0b10 and the composer to
                // report skipping. For example, changed = 2 gives 2 and 3 = 2, so it may skip,
                // while changed = 3 gives 3 and runs the content.
                if (((changed as Number).toInt() and 0b0011) == 0b0010 && composer.isSkipping) {
                    composer.skipToGroupEnd()
                } else {
                    (first as DialogContent).content.invoke(second as NavBackStackEntry, composer, 0)
                }
            }

            1 -> { // saved-state provider around the content
                val composer = composer as Composer
                if (((changed as Number).toInt() and 0b0011) == 0b0010 && composer.isSkipping) {
                    composer.skipToGroupEnd()
                } else {
                    ResultUtils.provideSavedState(first as StateScope, second as ContentLambda, composer, 0)
                }
            }

            2 -> { // destination content inside the animation scope
                val composer = composer as Composer
                val flags = (changed as Number).toInt()
                val entry = second as NavBackStackEntry
                if ((flags and 0b0011) == 0b0010 && composer.isSkipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Requires the entry's destination to be a ComposeDestination; its content
                    // receives the animation scope first, then the entry.
                    val destination: NavDestination? = entry.destination
                    (destination as ComposeDestination).content.invoke(first as AnimationScope, entry, composer, 0)
                }
            }

            3 -> { // both arguments equal the stored pair
                // The comparison uses ==, so it relies on the descriptors' equals, and a null
                // argument matches a null stored key.
                val firstKey = first as CallableDescriptorBase?
                val secondKey = second as CallableDescriptorBase?
                val left = composer as Descriptor?
                val right = changed as Descriptor?
                return left == firstKey && right == secondKey
            }

            4 -> { // row layout node
                val composer = composer as Composer
                val flags = (changed as Number).toInt()
                // shouldExecute receives the lowest flag bit and whether the low two bits differ
                // from 0b10. For example, flags = 6 gives 0 and false, while flags = 3 gives 1 and
                // true.
                if (composer.shouldExecute(flags and 1, (flags and 0b0011) != 0b0010)) {
                    val minWidth = ControlSizes.minWidth
                    val minHeight = ControlSizes.minHeight
                    // The chain starts from the empty modifier, applies the minimum width and
                    // height from ControlSizes first, and then applies the padding values held in
                    // first.
                    val mod = PaddingModifiers.padding(
                        LayoutModifiers.minSize(EmptyModifier.INSTANCE, minWidth, minHeight),
                        first as PaddingValues
                    )
                    val arrangement: HorizontalArrangement = Arrangements.center
                    val alignment: VerticalAlignment = Alignments.centerVertically
                    // second must be a three-argument function; it is called later with the row
                    // scope, the composer and 6.
                    val callback = second as (Any?, Any?, Any?) -> Any?
                    val measurePolicy: RowMeasurePolicy = RowLayout.measurePolicy(arrangement, alignment, composer, 54)
                    // The key hash, local map and materialized modifier are computed before the
                    // node starts and are pushed into it by the setters below.
                    val hashCode = composer.compoundKeyHash.hashCode()
                    val localMap: LocalMap = composer.currentLocalMap()
                    val materialized: UiModifier = ModifierMaterializer.materialize(mod, composer)
                    val factory: NodeFactory = UiNodeSetters.factory
                    // The node is started, then created when inserting or reused otherwise, then
                    // has its properties set, then runs its children, and only then is ended. The
                    // children must run between the setters and endNode so that they belong to
                    // this node.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(measurePolicy, UiNodeSetters.setMeasurePolicy, composer)
                    NodeUpdater.set(localMap, UiNodeSetters.setLocalMap, composer)
                    val setKeyHash: NodeSetter = UiNodeSetters.setKeyHash
                    // The key hash is applied again only when inserting or when the remembered
                    // value differs from the current hash, so recomposing with an unchanged hash
                    // does no update.
                    if (composer.inserting || composer.rememberedValue() != hashCode) {
                        NodeUpdates.applyKeyHash(hashCode, composer, hashCode, setKeyHash)
                    }
                    NodeUpdater.set(materialized, UiNodeSetters.setModifier, composer)
                    // The children run with RowScopeInstance as their receiver, after every
                    // property of the node has been set.
                    callback.invoke(RowScopeInstance.INSTANCE, composer, 6)
                    composer.endNode(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            5 -> { // indicator box
                val composer = composer as Composer
                val flags = (changed as Number).toInt()
                val timer = first as MutableState?
                if (composer.shouldExecute(flags and 1, (flags and 0b0011) != 0b0010)) {
                    val baseMod = LayoutIdModifiers.layoutId(EmptyModifier.INSTANCE, "indicator")
                    // Here mod is a Boolean: it is true when timer differs from the value the
                    // composer recorded for this slot last time.
                    val mod = composer.changed(timer)
                    var dx = composer.rememberedValue()
                    // A new IndicatorTransform is built and remembered when timer changed or
                    // nothing has been remembered yet (EMPTY). Otherwise the remembered instance
                    // is reused across recompositions.
                    if (mod || dx === ComposerDefaults.EMPTY) {
                        val candidate = IndicatorTransform(timer, 0)
                        dx = candidate
                        composer.updateRememberedValue(candidate)
                    }
                    // The box has no children. Its look comes from the layout id, the remembered
                    // graphics-layer transform, the color from second and the shape resolved for
                    // ShapeKey.INDICATOR, applied in that order.
                    BoxLayout.emptyBox(
                        BackgroundModifiers.background(
                            GraphicsModifiers.graphicsLayer(baseMod, dx as (Any?) -> Any?),
                            (second as IndicatorColors).color,
                            ShapeResolver.resolve(ShapeKey.INDICATOR, composer)
                        ),
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            6 -> { // box layout node
                val composer = composer as Composer
                val flags = (changed as Number).toInt()
                if (composer.shouldExecute(flags and 1, (flags and 0b0011) != 0b0010)) {
                    val cell = first as ContentLambda
                    val states = second as SlotScope?
                    val policy: MeasurePolicy = BoxLayout.measurePolicy(Alignments.topStart, false)
                    val hashCode = composer.compoundKeyHash.hashCode()
                    val localMap: LocalMap = composer.currentLocalMap()
                    val materialized: UiModifier = ModifierMaterializer.materialize(EmptyModifier.INSTANCE, composer)
                    val factory: NodeFactory = UiNodeSetters.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(policy, UiNodeSetters.setMeasurePolicy, composer)
                    NodeUpdater.set(localMap, UiNodeSetters.setLocalMap, composer)
                    val setKeyHash: NodeSetter = UiNodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != hashCode) {
                        NodeUpdates.applyKeyHash(hashCode, composer, hashCode, setKeyHash)
                    }
                    NodeUpdater.set(materialized, UiNodeSetters.setModifier, composer)
                    // cell receives second, which may be null, as its first argument, followed by
                    // the composer and 6.
                    cell.invoke(states, composer, 6)
                    composer.endNode(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> { // content invoked with its receiver
                val composer = composer as Composer
                val flags = (changed as Number).toInt()
                // first must be a three-argument function; second, possibly null, is passed to it
                // as the receiver.
                if (composer.shouldExecute(flags and 1, (flags and 0b0011) != 0b0010)) {
                    (first as (Any?, Any?, Any?) -> Any?).invoke(
                        second as ContentReceiver?,
                        composer,
                        6
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Kind 3 has already returned its Boolean; every other kind ends here with Unit.
        return Unit
    }
}
