/*
 * Supplies text slot content chosen by kind and is invoked with the composer as the second
 * argument and the change flags as the third. Kinds 1 and 2 draw the text with default styling,
 * and kind 0 styles it from the theme's type scale and palette. Any other kind emits a full-size
 * layout node that holds the text in the card text color. Every kind returns Unit.
 */
package app.settings

import app.graphics.Colors
import app.layout.BoxMeasure
import app.layout.Paddings
import app.layout.Sizes
import app.material.ColorPalette
import app.material.LocalColorPalette
import app.material.LocalTypeScale
import app.material.Text
import app.material.TypeScale
import app.node.NodeOps
import app.runtime.Composer
import app.runtime.NodeUpdater
import app.text.FontWeights
import app.ui.Alignments
import app.ui.EmptyModifier
import app.ui.ModifierMaterializer
import com.google.android.gms.internal.measurement.l4_2

class TextContent(
    private val text: String,
    private val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            // The composer and flags are cast from p2 and p3, so callers must pass those types in
            // that order.
            2, 1 -> {
                val composer = p2 as Composer
                val changedFlags = p3 as Int
                // The second argument is false only when bit 0x10 is set and bit 0x1 is clear:
                // flags 0x10 give 0x10, which equals 16, while flags 0x11 do not match. On a skip
                // the whole group is jumped over.
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    Text(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            0 -> {
                val composeValue1 = p2 as Composer
                val changedFlags = p3 as Int
                if (composeValue1.shouldExecute(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    // Style and color are read from the composition locals on each pass, so theme
                    // changes reach this text.
                    val style = (composeValue1.consume(LocalTypeScale.local) as TypeScale).titleSmall
                    val color = (composeValue1.consume(LocalColorPalette.local) as ColorPalette).primary
                    val height = Paddings.padding(EmptyModifier.instance, 0.0f, 8, 1)
                    Text(text, height, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composeValue1, 48, 0, 131064)
                } else {
                    composeValue1.skipToGroupEnd()
                }
            }

            else -> {
                val composer = p2 as Composer
                val changedFlags = p3 as Int
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    val fillModifier = Sizes.fillMax
                    val measurePolicy = BoxMeasure.measurePolicy(Alignments.contentAlignment, false)
                    val hashCode = composer.compositeKeyHash.hashCode()
                    val currentLocals = composer.currentLocals()
                    val modifier = ModifierMaterializer.materialize(fillModifier, composer)
                    val factory = NodeOps.nodeFactory
                    // The node is created when the composer is inserting and reused otherwise; the
                    // update calls that follow set its measure policy, locals, key hash and
                    // modifier.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.update(measurePolicy, NodeOps.setMeasurePolicy, composer)
                    NodeUpdater.update(currentLocals, NodeOps.setLocals, composer)
                    NodeUpdater.updateKeyHash(composer, hashCode, NodeOps.setKeyHash)
                    NodeUpdater.check(composer, NodeOps.deactivationCheck)
                    NodeUpdater.update(modifier, NodeOps.setModifier, composer)

                    val title = text
                    // An empty title still opens and closes a replace group, so the group count
                    // matches the non-empty path.
                    if (title.length > 0) {
                        composer.startReplaceGroup(-661953810)
                        Text(
                            title, null, Colors.cardText, l4_2.C(16), FontWeights.emphasis, null, 0L, null, 0L, 0,
                            false, 0, 0, null, composer, 1597824, 0, 262058
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-661763098)
                        composer.end(false)
                    }
                    // end(true) closes the node started by startReusableNode, after the inner
                    // replace group has already closed.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
