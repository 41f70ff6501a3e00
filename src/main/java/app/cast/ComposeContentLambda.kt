/*
 * Bundles nine behaviours into one two-argument function, chosen by mode and all built around the
 * captured text. Modes 0, 2, 3, 5 and the else branch emit Compose UI: title-styled, message,
 * body-styled or unstyled text, or a full-width column holding a title label. Mode 4 passes text
 * to e4.a. Mode 1 looks text up as a preference value with text as the fallback, and modes 6 and 7
 * append it to a URLBuilder as the "path" parameter.
 */
package app.cast

import com.google.android.gms.internal.measurement.e4
import components.CastLabels
import io.ktor.http.URLBuilder
import keys.PreferenceKeys
import layout.Arrangements
import layout.ColumnPolicies
import layout.SizeModifiers
import material.TextComposables
import material.TypographyLocals
import material.TypographySet
import nodes.NodeSetters
import app.enums.CounterMap
import runtime.ComposeRuntime
import runtime.ComposeScope
import ui.Alignments
import ui.ModifierMaterializer
import widgets.SharedFunctions

class ComposeContentLambda(
    @JvmField val text: String,
    @JvmField val mode: Int,
    marker: Byte
) : Function2<Any?, Any?, Any?> {

    /**
     * Ignores its Int and always selects mode 4; the marker byte is never stored.
     */
    constructor(text: String, unused: Int) : this(text, 4, 0)

    override fun invoke(owner: Any?, argument: Any?): Any? = when (mode) {
        0 -> {
            owner as ComposeScope
            argument as Int
            // The second check is false only when the argument's low two bits are exactly 10. For
            // example, argument 2 or 6 gives false and argument 3 gives true; the low bit is
            // passed separately.
            if (owner.shouldExecute(argument and 1, argument and 0b11 != 0b10)) {
                val typography = (owner.consume(TypographyLocals.current) as TypographySet).titleStyle
                TextComposables.text(
                    text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    typography, owner, 0, 0, 131070
                )
            } else owner.skipToGroupEnd()
            Unit
        }

        1 -> {
            owner as CounterMap
            argument as String
            (owner.get(PreferenceKeys.stringKey(argument)) as String?) ?: text
        }

        2 -> {
            owner as ComposeScope
            argument as Int
            if (owner.shouldExecute(argument and 1, argument and 0b11 != 0b10))
                SharedFunctions.messageText("未知控制器ID: $text", null, 0, 0, owner, 0, 14)
            else owner.skipToGroupEnd()
            Unit
        }

        3 -> {
            owner as ComposeScope
            argument as Int
            if (owner.shouldExecute(argument and 1, argument and 0b11 != 0b10)) {
                val typography = (owner.consume(TypographyLocals.current) as TypographySet).bodyStyle
                TextComposables.text(
                    text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    typography, owner, 0, 0, 131070
                )
            } else owner.skipToGroupEnd()
            Unit
        }

        4 -> {
            owner as ComposeScope
            argument as Int
            // Unlike the other Compose modes, this one never checks the argument for skipping and
            // always calls e4.a.
            val flags = ComposeRuntime.updateChangedFlags(0b1)
            e4.a(text, owner, flags)
            Unit
        }

        5 -> {
            owner as ComposeScope
            argument as Int
            if (owner.shouldExecute(argument and 1, argument and 0b11 != 0b10)) {
                // No typography local is read here, so unlike modes 0 and 3 no style is passed.
                TextComposables.text(
                    text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, owner, 0, 0, 262142
                )
            } else owner.skipToGroupEnd()
            Unit
        }
        6 -> {
            owner as URLBuilder
            argument as URLBuilder
            val realPath = text
            // An empty text adds no parameter here. Mode 7 appends even an empty text, which gives
            // path= in the query.
            if (realPath.isNotEmpty()) {
                owner.parameters.append("path", realPath)
            }
            Unit
        }
        7 -> {
            owner as URLBuilder
            argument as URLBuilder
            owner.parameters.append("path", text)
            Unit
        }
        else -> {
            // Every mode outside 0–7 lands here. The node is created on insertion and reused
            // otherwise; then measure policy, locals, key hash and modifier are set, the title
            // label is emitted as its child, and end(true) closes the node.
            owner as ComposeScope
            argument as Int
            if (owner.shouldExecute(argument and 1, argument and 0b11 != 0b10)) {
                val modifier = SizeModifiers.fillMaxWidth
                val alignment = Alignments.horizontal
                val measurePolicy = ColumnPolicies.measurePolicy(Arrangements.vertical, alignment, owner, 48)
                val keyHash = owner.compoundKeyHash.hashCode()
                val locals = owner.currentLocals()
                val materialized = ModifierMaterializer.materialize(modifier, owner)
                val factory = NodeSetters.nodeFactory
                owner.startReusableNode()
                if (owner.inserting) {
                    owner.createNode(factory)
                } else {
                    owner.useNode()
                }
                ComposeRuntime.setValue(measurePolicy, NodeSetters.setMeasurePolicy, owner)
                ComposeRuntime.setValue(locals, NodeSetters.setLocals, owner)
                ComposeRuntime.setCompositeKeyHash(owner, keyHash, NodeSetters.setKeyHash)
                ComposeRuntime.applyModifierUpdate(owner, NodeSetters.applyUpdate)
                ComposeRuntime.setValue(materialized, NodeSetters.setModifier, owner)
                CastLabels.titleText(text, modifier, owner, 48)
                owner.end(true)
            } else owner.skipToGroupEnd()
            Unit
        }
    }

}
