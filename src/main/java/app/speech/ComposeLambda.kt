/*
 * Implements a two-argument function whose behaviour is chosen by serial. Kind 0 compares two
 * ProcessorStatusSnapshot names with the captured Collator. The other kinds emit composable
 * content, taking the composer as the first argument and a change mask as the second. The locale
 * field is cast to a Collator, b5.e, y1_2, g4_2 or x0.j_2 depending on serial, so each serial must
 * be paired with a matching captured value or the cast throws ClassCastException.
 */
package app.speech

import com.calrelix.sdk.asr.client.ClientLambda
import com.calrelix.viyo.R
import java.text.Collator
import semantics.SemanticsLambda
import singletons.TextSingletons
import status.ProcessorStatusSnapshot
import t.u0
import w0.c4_2
import w0.g4_2
import w0.p2
import w0.x1_2
import w0.y1_2
import w0.z2_2
import z.k1_2
import z.m1_2
import z.o1_2

/** Lambdas selected by [serial]: a collator comparator and several composable content blocks. */
class ComposeLambda(@JvmField val serial: Int, @JvmField val locale: Any?) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val kind = serial
        val modifierCompanion = n1.o_2.b
        val captured = locale
        // Serials 0 to 3 have their own branches, and any other serial falls into the else branch.
        // Kind 0 returns the Collator result; every other kind returns Unit.
        when (kind) {
            0 -> {
                val left = p1 as ProcessorStatusSnapshot
                val right = p2 as ProcessorStatusSnapshot
                // The result is negative, zero or positive as the Collator orders left.name
                // before, equal to or after right.name.
                return (captured as Collator).compare(left.name, right.name)
            }
            1 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val mask = (p2 as Number).toInt()
                val container = captured as b5.e
                // The body runs unless the low two mask bits equal 2 (unchanged, no forced run):
                // mask 2 skips, while 0, 1 or 3 run. The same test guards each composable branch.
                if (composer.shouldExecute((mask and 3) != 2, mask and 1)) {
                    val paneTitle = x0.e.c(R.string.m3c_dialog, composer)
                    val sized = o1_2.m(container.p as n1.r_2, w0.i.a, w0.i.b, 10)
                    // The semantics lambda wraps paneTitle, so it is rebuilt only when the title
                    // string changes; otherwise the remembered one is reused.
                    val titleChanged = composer.changed(paneTitle)
                    var semantics = composer.rememberedValue()
                    if (titleChanged || semantics === androidx.compose.runtime.Composer.Empty) {
                        semantics = ClientLambda(paneTitle, 29)
                        composer.updateRememberedValue(semantics)
                    }
                    val modifier = sized.g(v2.p_2.a(modifierCompanion, false, semantics as xe.k_2))
                    val measurePolicy = z.p_2.d(n1.c_2.n, true)
                    val hash = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalMap
                    val materialized = n1.a_2.c(modifier, composer)
                    val factory = n2.f_2.b
                    // A new node is created only while inserting. On recomposition the existing
                    // node is reused and then updated with the measure policy, locals, hash and
                    // modifier, in that order.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    z0.q_2.G(measurePolicy, n2.f_2.e_2, composer)
                    z0.q_2.G(locals, n2.f_2.d, composer)
                    val setHash = n2.f_2.f
                    // r0.l_2.t runs only when composer.inserting is set or the stored slot no longer
                    // matches the current hash.
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        r0.l_2.t(hash, composer, hash, setHash)
                    }
                    z0.q_2.G(materialized, n2.f_2.c, composer)
                    (container.r as h1.g_2).invoke(composer, 0)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val mask = (p2 as Number).toInt()
                // item supplies item.e, which is applied to the full-width modifier, and item.f,
                // the content called inside the node.
                val item = captured as y1_2
                if (composer.shouldExecute((mask and 3) != 2, mask and 1)) {
                    val modifier = v2.p_2.a(
                        o1_2.b(z.d_2.z(o1_2.d(modifierCompanion, 1.0f), item.e), 0.0f, x1_2.a, 1),
                        false,
                        SemanticsLambda(2),
                    )
                    val arrangement = z.j_2.g(x1_2.b)
                    val alignment = n1.c_2.x
                    val content = item.f
                    val measurePolicy = k1_2.a(arrangement, alignment, composer, 54)
                    val hash = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalMap
                    val materialized = n1.a_2.c(modifier, composer)
                    val factory = n2.f_2.b
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    z0.q_2.G(measurePolicy, n2.f_2.e_2, composer)
                    z0.q_2.G(locals, n2.f_2.d, composer)
                    val setHash = n2.f_2.f
                    // Same hash check as in kind 1: the hash is written only on insert or when the
                    // stored value differs.
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        r0.l_2.t(hash, composer, hash, setHash)
                    }
                    z0.q_2.G(materialized, n2.f_2.c, composer)
                    // The content receives m1_2.a as its receiver and 6 as its change mask.
                    content.invoke(m1_2.a, composer, 6)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val mask = (p2 as Number).toInt()
                if (composer.shouldExecute((mask and 3) != 2, mask and 1)) {
                    // Draws g4_2.j with TextSingletons.content; unlike kinds 1 and 2, no node is
                    // opened here.
                    c4_2.a((captured as g4_2).j, TextSingletons.content, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val mask = (p2 as Number).toInt()
                if (composer.shouldExecute((mask and 3) != 2, mask and 1)) {
                    // captured is cast to x0.j_2 and passed along with the modifier tagged
                    // "indicatorRipple"; a value of any other type throws ClassCastException.
                    z.p_2.a(
                        u0.a(
                            r1.g_2.a(l2.z_2.l(modifierCompanion, "indicatorRipple"), z2_2.a(y0.o_2.c, composer)),
                            captured as x0.j_2,
                            w0.p2.a(0.0f, 7, false),
                        ),
                        composer,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
