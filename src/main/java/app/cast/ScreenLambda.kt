/*
 * Runs one of fourteen bodies from a single three-argument invoke: kinds 0 to 12 each have their
 * own branch, and any other kind runs the last one. Most branches are Compose content bodies. They
 * take the Composer from p2 and a changed-flags Int from p3, call Composer.shouldExecute, and then
 * either emit nodes or call skipToGroupEnd. Kinds 4 and 11 instead open a replace group, build
 * remembered values, and return a value as the result of invoke. Kind 5 sets a typeface span on a
 * Spannable, kind 6 sends a named argument into decoder as a path segment or as query values, and
 * kind 2 forwards to ji.b_2.a. The only state outside the three immutable fields is the composer's
 * slot table, so each branch must read and write remembered values in the same order on every run.
 */
package app.cast

import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import com.google.android.gms.internal.measurement.q6_2
import app.network2.q1_2
import app.routing.w1_2
import w0.c4_2
import w0.g4_2
import w0.h4_2
import w0.x0_2
import app.di.n0_2
import z.k1_2
import z.l1_2
import z.o1_2
import z.u0
import z0.q2
import z0.r2
import z0.t0

// Three-argument lambda; [kind] selects which body runs.
class ScreenLambda(
    @JvmField val kind: Int,
    @JvmField val capture: Any?,
    @JvmField val arg: Any?
): xe.o_2 {

    /**
     * Takes the same three values with arg first and passes them to the primary constructor in
     * kind, capture, arg order, so callers can use either argument order.
     */
    constructor(arg: String, kind: Int, capture: Any?) : this(kind, capture, arg)

    /**
     * The roles of p1 to p3 depend on kind. In the composable kinds p2 is the Composer and p3 the
     * flags Int. p1 is a modifier only in kinds 1 and 7, a span style in kind 5 and an index in
     * kind 6. Each branch casts capture and arg before doing any other work, so a value of the
     * wrong type throws ClassCastException before anything is written to the composer.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> {
                val icon = capture as a2.g_2
                val label = arg as String
                val composer = p2 as androidx.compose.runtime.Composer
                val extraFlag = p3 as Int

                // Masking with 17 keeps bits 1 and 16. Only the result 16 (bit 16 set, bit 1
                // clear) passes false. For example, flags 16 give 16 and 17 = 16, so the composer
                // may skip, while flags 17 give 17 != 16, so the body runs. The second argument
                // hands bit 1 on to the composer.
                if (composer.shouldExecute(extraFlag and 17 != 16, extraFlag and 1)) {
                    val columnModifier = z.d_2.r(o1_2.c, 16f)
                    val columnLayout = z.u_2.a(z.j_2.e, n1.c_2.A, composer, 54)
                    // Long.hashCode folds the 64-bit key into an Int by XOR-ing its high and low
                    // halves. For example, a key of 0x1_00000002 gives 1 xor 2 = 3.
                    val hashCode = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val compositionLocalMap = composer.currentCompositionLocalMap
                    val mergedModifier = n1.a_2.c(columnModifier, composer)
                    val updaterLambda = n2.f_2.b
                    // startReusableNode here must be matched by endNode at the end of this branch.
                    // createNode runs only while the composer is inserting, and otherwise useNode
                    // takes up the node already in place.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(updaterLambda)
                    } else {
                        composer.useNode()
                    }
                    // The five z0.q_2 calls each pair one value with an n2.f_2 member: the layout,
                    // the composition-local map, the key hash and the merged modifier, plus a C
                    // call that takes only n2.f_2.g. They run on both the insert path and the
                    // reuse path, after the node has been created or taken up.
                    z0.q_2.G(columnLayout, n2.f_2.e_2, composer)
                    z0.q_2.G(compositionLocalMap, n2.f_2.d, composer)
                    z0.q_2.x(composer, hashCode, n2.f_2.f)
                    z0.q_2.C(composer, n2.f_2.g)
                    z0.q_2.G(mergedModifier, n2.f_2.c, composer)

                    // x0_2.a gets capture cast to a2.g_2, the label, o1_2.j(n1.o_2.b, 32f), member
                    // a of the w0.c0_2 read through w0.d0_2.a, and the constants 384 and 0.
                    x0_2.a(
                        icon,
                        label,
                        o1_2.j(n1.o_2.b, 32f),
                        (composer.consume(w0.d0_2.a) as w0.c0_2).a,
                        composer,
                        384,
                        0
                    )
                    // The style is member j of the g4_2 consumed from h4_2.a. The same label
                    // string is passed both to x0_2.a above and to c4_2.b here.
                    val titleStyle = (composer.consume(h4_2.a) as g4_2).j
                    c4_2.b(label, null, 0L, 0L, c3.w_2.u, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 1572864, 0, 131006)
                    // Closes the node opened by startReusableNode. This is not run on the skip
                    // path, which never opened a node.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                val state = capture as t0
                val onClick = arg as xe.a_2
                val rowModifier = p1 as n1.r_2
                val rowComposer = p2 as androidx.compose.runtime.Composer
                val rowExtraFlag = p3 as Int

                var effectiveFlags = rowExtraFlag
                // If neither bit 1 nor bit 2 of the incoming flags is set, one of them is filled
                // in from composer.changed(rowModifier): 4 when it returns true, 2 otherwise. For
                // example, flags 0 with a true result become 4.
                if (rowExtraFlag and 6 == 0) {
                    effectiveFlags =
                        effectiveFlags or if (rowComposer.changed(rowModifier)) 4 else 2
                }
                // Masking with 19 keeps bits 1, 2 and 16. Flags 18 (bits 2 and 16) pass false.
                // Flags 4 or 2 give 4 != 18 or 2 != 18 and pass true. So a fill-in of 2 skips only
                // when bit 16 was already set.
                if (rowComposer.shouldExecute(effectiveFlags and 19 != 18, effectiveFlags and 1)
                ) {
                    // Row content is laid out by k1_2.a with z.j_2.a, n1.c_2.x and 48. The node
                    // steps that follow have the same shape as in kind 0.
                    val rowLayout: l1_2 = k1_2.a(
                        z.j_2.a,
                        n1.c_2.x,
                        rowComposer,
                        48
                    )
                    val hashCode =
                        java.lang.Long.hashCode(rowComposer.compositeKeyHashCode)
                    val compositionLocalMap =
                        rowComposer.currentCompositionLocalMap
                    val rowMergedModifier =
                        n1.a_2.c(
                            rowModifier,
                            rowComposer
                        )
                    val updaterLambda =
                        n2.f_2.b

                    rowComposer.startReusableNode()
                    if (rowComposer.inserting) {
                        rowComposer.createNode(updaterLambda)
                    } else {
                        rowComposer.useNode()
                    }

                    z0.q_2.G(
                        rowLayout,
                        n2.f_2.e_2,
                        rowComposer
                    )
                    z0.q_2.G(
                        compositionLocalMap,
                        n2.f_2.d,
                        rowComposer
                    )
                    z0.q_2.x(
                        rowComposer,
                        hashCode,
                        n2.f_2.f
                    )
                    z0.q_2.C(
                        rowComposer,
                        n2.f_2.g
                    )
                    z0.q_2.G(
                        rowMergedModifier,
                        n2.f_2.c,
                        rowComposer
                    )

                    // The text is looked up by the key "app_name" through fd.k0_2.a. It is drawn
                    // with member j of the consumed g4_2, c3.w_2.v, and a modifier from
                    // z.d_2.s(n1.o_2.b, 16f, 8f).
                    val appName = fd.k0_2.a("app_name")
                    val titleMedium =
                        (rowComposer.consume(h4_2.a) as g4_2).j
                    val textModifier =
                        z.d_2.s(
                            n1.o_2.b,
                            16f,
                            8f
                        )
                    val fontWeightBold =
                        c3.w_2.v
                    c4_2.b(
                        appName,
                        textModifier,
                        0L,
                        0L,
                        fontWeightBold,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        titleMedium,
                        rowComposer,
                        1572912,
                        0,
                        131004
                    )
                    if (!(1.0f > 0.0)) {
                        a0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // u0(1.0f, true) is passed to z.d_2.e before the two w0.n_2.f calls. This
                    // places that call between the text and the two calls that follow.
                    val rowSpacerModifier =
                        u0(
                            1.0f,
                            true
                        )
                    z.d_2.e(
                        rowSpacerModifier,
                        rowComposer
                    )

                    // mem is rebuilt from state only when f(state) is true or the value read back
                    // is androidx.compose.runtime.Composer.Empty; otherwise the earlier ad.o_2 is reused. mem2 below follows the
                    // same rule, keyed on onClick.
                    val c1 =
                        rowComposer.changed(state)
                    // Remembered values are matched to slots by position. Reordering this read
                    // relative to the mem2 read below would hand each one the other's stored
                    // value.
                    var mem =
                        rowComposer.rememberedValue()

                    val emptySlot = androidx.compose.runtime.Composer.Empty
                    if (c1 || mem === emptySlot) {
                        mem =
                            ad.o_2(
                                state,
                                1
                            )
                        rowComposer.updateRememberedValue(mem)
                    }
                    val funVersion =
                        mem as xe.a_2

                    // h1.m_2.c takes the fixed key -852372705 and a0_2(state, 0) on every run, and
                    // its result is passed as the sixth argument of the first w0.n_2.f call.
                    val iconButtonContent =
                        h1.m_2.c(
                            -852372705,
                            a0_2(state, 0),
                            rowComposer
                        )
                    // Both w0.n_2.f calls in this row get 1572864 and 62. Only the remembered
                    // function and the sixth argument differ: a0_2 content built from state here,
                    // and y_2.b in the second call.
                    w0.n_2.f(
                        funVersion,
                        null,
                        false,
                        null,
                        null,
                        iconButtonContent,
                        rowComposer,
                        1572864,
                        62
                    )

                    val c2 =
                        rowComposer.changed(onClick)
                    var mem2 =
                        rowComposer.rememberedValue()
                    // b0_2(0, onClick) is built only on the first run or after onClick changes.
                    // Otherwise the same instance is handed to w0.n_2.f, so that argument keeps
                    // its identity across recompositions.
                    if (c2 || mem2 === emptySlot) {
                        mem2 =
                            b0_2(
                                0,
                                onClick
                            )
                        rowComposer.updateRememberedValue(mem2)
                    }
                    val funVersion2 =
                        mem2 as xe.a_2

                    w0.n_2.f(
                        funVersion2,
                        null,
                        false,
                        null,
                        null,
                        y_2.b,
                        rowComposer,
                        1572864,
                        62
                    )
                    // This ends the row node. Every emitted child lies between startReusableNode
                    // and this call.
                    rowComposer.endNode()
                } else {
                    rowComposer.skipToGroupEnd()
                }

                Unit
            }
            2 -> {
                val controller = capture as xe.k_2
                val context = p3 as me.h_2
                ji.b_2.a(controller, arg, context)
                // Only p3, cast to me.h_2, is used. p1 and p2 are ignored, and the branch returns
                // Unit after ji.b_2.a returns.
                Unit
            }
            3 -> {
                // arg is cast to gi.p_2 before capture is compared, so a non-matching arg throws
                // ClassCastException even when capture is gi.r_2.l.
                val channel = arg as gi.p_2
                if (capture !== gi.r_2.l) {
                    val handler: xe.k_2 = channel.o
                    throw NullPointerException()
                }
                Unit
            }
            4 -> {
                val onClickStub = capture as xe.k_2
                val dataClass = arg as x.l_2
                val composer = p2 as androidx.compose.runtime.Composer
                // There is no early return, so every path that doesn't throw reaches
                // composer.endReplaceGroup() at the end. This keeps Y and p paired.
                composer.startReplaceGroup(-102778667)
                val emptySlot = androidx.compose.runtime.Composer.Empty
                // z0.q_2.q(composer) runs only when the slot is empty, so the same ei.c0_2
                // instance is reused on every later run of this group.
                var mem3 = composer.rememberedValue()
                if (mem3 === emptySlot) {
                    mem3 = z0.q_2.q(composer)
                    composer.updateRememberedValue(mem3)
                }
                val alarmScope = mem3 as ei.c0_2

                var mem4 = composer.rememberedValue()
                // z0.q_2.z(null) is also created once. Later runs read back the same t0, which is
                // then shared by the c0_2 and q1_2 values built below.
                if (mem4 === emptySlot) {
                    mem4 = z0.q_2.z(null)
                    composer.updateRememberedValue(mem4)
                }
                val secondLambda = mem4 as t0
                // z0.q_2.E is given onClickStub on every run. Its result is what the mem7 change
                // check below watches, rather than onClickStub itself.
                val latestOnClick = z0.q_2.E(onClickStub, composer)
                val memVersion5 = composer.changed(dataClass)
                var mem6 = composer.rememberedValue()
                // mem6 is rebuilt as c0_2(16, secondLambda, dataClass) only when dataClass
                // changes. It is then passed to z0.q_2.d together with dataClass as the first
                // argument.
                if (memVersion5 || mem6 === emptySlot) {
                    mem6 = c0_2(
                        16,
                        secondLambda,
                        dataClass
                    )
                    composer.updateRememberedValue(mem6)
                }
                z0.q_2.d(dataClass, mem6 as xe.k_2, composer)

                // Kotlin's Boolean or does not short-circuit, so all three change checks run on
                // every pass. Each check reads its own slot, and skipping one would shift the slot
                // positions read after it.
                val changed = composer.changedInstance(alarmScope) or composer.changed(dataClass) or composer.changed(latestOnClick)
                var mem7 = composer.rememberedValue()
                if (changed || mem7 === emptySlot) {
                    // The q1_2 handler captures the remembered scope, the shared t0, dataClass and
                    // latestOnClick. Its result is used as a PointerInputEventHandler.
                    mem7 = q1_2(
                        alarmScope,
                        secondLambda,
                        dataClass,
                        latestOnClick
                    )
                    composer.updateRememberedValue(mem7)
                }
                val handler = mem7 as PointerInputEventHandler

                // h2.k0_2.a gets n1.o_2.b, dataClass and the remembered handler. Its value is what
                // invoke returns once the group is closed.
                val clickableModifier = h2.k0_2.a(
                    n1.o_2.b,
                    dataClass,
                    handler
                )
                composer.endReplaceGroup()
                clickableModifier
            }
            5 -> {
                val spannable = capture as Spannable
                val resolver = arg as b_2
                val spanStyle = p1 as y2.f0_2
                val start = p2 as Int
                val end = p3 as Int

                // Null style parts get fixed defaults before lookup: c3.w_2.t for a null c, 0 for
                // a null d, and 65535 for a null e. Family f is passed to the lookup even when it
                // is null.
                val family = spanStyle.f

                val weight =
                    spanStyle.c ?: c3.w_2.t

                val style =
                    spanStyle.d?.a ?: 0

                val synthesis =
                    spanStyle.e?.a ?: 65535

                val fontHolder =
                    resolver.o as g3.c_2

                // The lookup goes through fontHolder.r cast to c3.l_2, so this branch needs
                // resolver.o to be a g3.c_2 whose r is a c3.l_2.
                val resolved =
                    (fontHolder.r as c3.l_2).b(
                        family,
                        weight,
                        style,
                        synthesis
                    )

                val androidTypeface: Typeface
                // A c3.e0_2 result gives its typeface directly from n. Any other result is
                // combined by ae.r_2 with the value kept from the previous call, and the typeface
                // comes from the new value's q.
                if (resolved !is c3.e0_2) {
                    val previous = fontHolder.w
                    val latest =
                        ae.r_2(
                            resolved,
                            previous
                        )
                    // Storing latest back into fontHolder.w means the next call that does not get
                    // a c3.e0_2 passes this value to ae.r_2 as previous.
                    fontHolder.w = latest
                    androidTypeface = latest.q as Typeface
                } else {
                    androidTypeface = resolved.n as Typeface
                }

                val fontStyle =
                    b3.b_2(
                        1,
                        androidTypeface
                    )
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at start or end is
                // not taken into the span.
                spannable.setSpan(
                    fontStyle,
                    start,
                    end,
                    33
                )
                Unit
            }
            6 -> {
                val params = capture as Map<String, Any?>
                val decoder = arg as b5.e
                val index = p1 as Int
                val argName = p2 as String
                val argType = p3 as d5.g0_2

                // A name missing from params makes !! throw NullPointerException. A value that is
                // present is cast to List<String>.
                val treat = params[argName]!! as List<String>
                val cls = decoder.o as kotlinx.serialization.KSerializer<*>
                // PATH is chosen only when argType is not a d5.e and cls.descriptor.l(index)
                // returns false. For example, a d5.e argument always goes to QUERY, whatever l
                // returns.
                val location = if (argType !is d5.e && !cls.descriptor.l(index)) {
                    h5.f_2.PATH
                } else {
                    h5.f_2.QUERY
                }
                when (location) {
                    h5.f_2.PATH -> {
                        // A path argument must carry exactly one value. Both an empty list and a
                        // list of two throw IllegalArgumentException whose message includes
                        // argName and the count.
                        if (treat.size != 1) {
                            throw IllegalArgumentException(
                                a2.h0_2.p(
                                    "Expected one value for argument ",
                                    argName,
                                    ", found "
                                ).append(treat.size).append("values instead.").toString()
                            )
                        }
                        // The segment from je.q_2.y0(treat) is appended to decoder.q_3 after a
                        // slash, so path arguments build up in the order in which invoke is called
                        // for them.
                        decoder.q_3 = (decoder.q_3 as String) + "/" + je.q_2.y0(
                            treat
                        ) as String
                    }

                    h5.f_2.QUERY -> {
                        // decoder.u is called once per value, in list order. An empty list adds
                        // nothing and does not throw, unlike the path case.
                        for (value in treat) {
                            decoder.u(argName, value)
                        }
                    }

                    else -> throw q6_2(0)
                }
                Unit
            }
            7 -> {
                val action = capture as xe.a_2
                val text = arg as String
                val modifier = p1 as n1.r_2
                val composer = p2 as androidx.compose.runtime.Composer
                val extraFlag = p3 as Int
                var flag = extraFlag
                // This fills in bits 1 and 2 the same way kind 1 does, using composer.changed(modifier).
                if (extraFlag and 6 == 0) {
                    flag = flag or if (composer.changed(modifier)) 4 else 2
                }

                // This is the same 19/18 test as in kind 1, applied after the bit fill-in above.
                if (composer.shouldExecute(flag and 19 != 18, flag and 1)) {
                    val rowLayout = k1_2.a(
                        z.j_2.a,
                        n1.c_2.x,
                        composer,
                        48
                    )
                    val hashCode = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val compositionLocalMap = composer.currentCompositionLocalMap
                    val rowMergedModifier = n1.a_2.c(modifier, composer)

                    val updaterLambda = n2.f_2.b
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(updaterLambda)
                    } else {
                        composer.useNode()
                    }

                    z0.q_2.G(rowLayout, n2.f_2.e_2, composer)
                    z0.q_2.G(compositionLocalMap, n2.f_2.d, composer)
                    z0.q_2.x(composer, hashCode, n2.f_2.f)
                    z0.q_2.C(composer, n2.f_2.g)
                    z0.q_2.G(rowMergedModifier, n2.f_2.c, composer)

                    // b0_2(3, action) is remembered and rebuilt only when action changes. Kind 1
                    // builds b0_2 with 0 instead of 3.
                    val c1 = composer.changed(action)
                    var mem = composer.rememberedValue()
                    if (c1 || mem === androidx.compose.runtime.Composer.Empty) {
                        mem = b0_2(3, action)
                        composer.updateRememberedValue(mem)
                    }
                    // The button content is hn.d_2.a_3 on every run, with the same 1572864 and 62
                    // that kind 1 uses.
                    w0.n_2.f(mem as xe.a_2, null, false, null, null, hn.d_2.a_3, composer, 1572864, 62)

                    // This style is member i of the consumed g4_2, not member j as in kinds 0 and
                    // 1. It is paired with c3.w_2.v.
                    val titleStyle = (composer.consume(h4_2.a) as g4_2).i
                    val fontWeightBold = c3.w_2.v
                    c4_2.b(text, null, 0L, 0L, fontWeightBold, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 1572864, 0, 131006)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            8 -> {
                val textSlot = arg as String
                val styleSlot = capture as n0_2
                val composer = p2 as androidx.compose.runtime.Composer
                val dirtyMask = p3 as Int

                // No node is opened here, so there is no startReusableNode or endNode. The body is
                // a single c4_2.b call.
                if (composer.shouldExecute(dirtyMask and 17 != 16, dirtyMask and 1)) {
                    val modifierSlot = z.d_2.r(n1.o_2.b, 0f)

                    // The text gets z.d_2.r(n1.o_2.b, 0f), the value 1 in the twelfth position and
                    // styleSlot in the fourteenth, with masks 48, 24576 and 114684.
                    c4_2.b(
                        textSlot,
                        modifierSlot,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        1,
                        0,
                        styleSlot,
                        composer,
                        48,
                        24576,
                        114684
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            9 -> {
                val title = arg as String
                val subtitle = capture as String
                val composer = p2 as androidx.compose.runtime.Composer
                val extraFlag = p3 as Int
                if (composer.shouldExecute(extraFlag and 17 != 16, extraFlag and 1)) {
                    val columnModifier = z.d_2.r(
                        o1_2.d(n1.o_2.b, 1.0f),
                        16f
                    )
                    // The column takes z.j_2.c, n1.c_2.z and 0. The default kind's inner column
                    // uses the same three values.
                    val columnLayout = z.u_2.a(
                        z.j_2.c,
                        n1.c_2.z,
                        composer,
                        0x0
                    )
                    val hashCode = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val compositionLocalMap = composer.currentCompositionLocalMap
                    val mergedModifier =
                        n1.a_2.c(
                            columnModifier,
                            composer
                        )

                    val updaterLambda = n2.f_2.b

                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(updaterLambda)
                    } else {
                        composer.useNode()
                    }

                    z0.q_2.G(
                        columnLayout,
                        n2.f_2.e_2,
                        composer
                    )
                    z0.q_2.G(compositionLocalMap, n2.f_2.d, composer)
                    z0.q_2.x(composer, hashCode, n2.f_2.f)
                    z0.q_2.C(composer, n2.f_2.g)
                    z0.q_2.G(mergedModifier, n2.f_2.c, composer)
                    // The title and the subtitle go through identical c4_2.b calls that differ
                    // only in the string. They are emitted in that order, with null style and the
                    // mask 262142.
                    c4_2.b(
                        title,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0x0,
                        false,
                        0x0,
                        0x0,
                        null,
                        composer,
                        0x0,
                        0x0,
                        262142
                    )
                    c4_2.b(
                        subtitle,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0x0,
                        false,
                        0x0,
                        0x0,
                        null,
                        composer,
                        0x0,
                        0x0,
                        262142
                    )
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            10 -> {
                val entries = capture as List<nn.b_2>
                val toggle = arg as t0
                val composer = p2 as androidx.compose.runtime.Composer
                val dirtyFlags = p3 as Int

                if (composer.shouldExecute(dirtyFlags and 17 != 16, dirtyFlags and 1)) {
                    // An empty list emits nothing, but it still takes the execute path instead of
                    // skipToGroupEnd.
                    for (item in entries) {
                        // Each item gets two h1.m_2.c values with fixed keys 188771836 and
                        // 1381423551, built from nn.c_2(item, 0) and nn.c_2(item, 1).
                        val iconSlot = h1.m_2.c(
                            188771836,
                            nn.c_2(item, 0),
                            composer
                        )

                        // Each item gets its own click action, rebuilt only when f(item) is true
                        // or the value read back is androidx.compose.runtime.Composer.Empty.
                        val captureState = composer.changed(item)
                        // Remembered slots are read by position inside the loop. If a different
                        // item comes to sit at a given position, changed(item) is true and a new
                        // io.ktor.websocket.c_2(17, item, toggle) replaces the stored one.
                        var funSlot = composer.rememberedValue()

                        if (captureState ||
                            funSlot === androidx.compose.runtime.Composer.Empty
                        ) {
                            funSlot = io.ktor.websocket.c_2(
                                17,
                                item,
                                toggle
                            )

                            composer.updateRememberedValue(funSlot)
                        }

                        val clickable = funSlot as xe.a_2
                        val bodySlot = h1.m_2.c(
                            1381423551,
                            nn.c_2(item, 1),
                            composer
                        )

                        // w0.m_2.b gets the first h1.m_2.c value, the remembered function, and the
                        // second h1.m_2.c value in the fourth position, with 3078 and 500.
                        w0.m_2.b(
                            iconSlot,
                            clickable,
                            null,
                            bodySlot,
                            false,
                            null,
                            null,
                            composer,
                            3078,
                            500
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }

                Unit
            }
            11 -> {
                val block = capture as xe.a_2
                val push = arg as xe.k_2

                val composer2 = p2 as androidx.compose.runtime.Composer
                // Paired with endReplaceGroup just before the return. No path between them returns
                // early.
                composer2.startReplaceGroup(759876635)

                val emptySlot = androidx.compose.runtime.Composer.Empty
                var mem2 = composer2.rememberedValue()

                if (mem2 === emptySlot) {
                    // z0.q_2.s(block) runs only on the first pass, so a different block passed on
                    // a later run is not seen by ctaHolder.
                    mem2 = z0.q_2.s(
                        block
                    )
                    composer2.updateRememberedValue(mem2)
                }

                val ctaHolder = mem2 as q2

                var mem3 = composer2.rememberedValue()
                if (mem3 === emptySlot) {
                    // The starting offset is read from ctaHolder.value only while mem3 is empty.
                    // Later changes to ctaHolder.value do not rebuild r.c_2.
                    val initialOffset = (ctaHolder.value as t1.b_2).a
                    val builder = t1.b_2(
                        initialOffset
                    )

                    val animSpec: w1_2 = s0.b0_2.b
                    val threshold = s0.b0_2.c
                    val thresholdOffset = t1.b_2(
                        threshold
                    )
                    // r.c_2 gets the t1.b_2 built from that offset, s0.b0_2.b, a t1.b_2 built from
                    // s0.b0_2.c, and 8.
                    mem3 = r.c_2(
                        builder,
                        animSpec,
                        thresholdOffset,
                        8
                    )

                    composer2.updateRememberedValue(mem3)
                }

                val store = mem3 as r.c_2
                // changedInstance compares store by identity. Because store is created once, mem4
                // is in practice built on the first pass.
                val cta = composer2.changedInstance(store)

                var mem4 = composer2.rememberedValue()
                // mem4 is rebuilt when h(store) is true or the value read back is androidx.compose.runtime.Composer.Empty.
                if (cta || mem4 === emptySlot) {
                    mem4 = e0.g_2(
                        ctaHolder,
                        store,
                        null,
                        25
                    )

                    composer2.updateRememberedValue(mem4)
                }
                val tgt = mem4 as xe.n_2

                // z0.q_2.h receives Unit as its first argument and the remembered xe.n_2 as its
                // second.
                z0.q_2.h(
                    Unit,
                    tgt,
                    composer2
                )

                // mem5 is keyed on store.c rather than on store, so it is rebuilt whenever c
                // changes, even though store itself is kept.
                val c = store.c
                val ce = composer2.changed(c)

                var mem5 = composer2.rememberedValue()
                if (ce || mem5 === emptySlot) {
                    mem5 = e5.u_2(
                        c,
                        1
                    )
                    composer2.updateRememberedValue(mem5)
                }

                // push is called on every run with the remembered function. Its result, cast to
                // n1.r_2, is what invoke returns.
                val finalResult = push.invoke(
                    mem5 as xe.a_2
                ) as n1.r_2
                composer2.endReplaceGroup()
                finalResult
            }
            12 -> {
                val screen = capture as xe.k_2
                val viewList = arg as u.c_2
                val composer = p2 as androidx.compose.runtime.Composer
                val extraFlag = p3 as Int
                if (composer.shouldExecute(extraFlag and 17 != 16, extraFlag and 1)
                ) {
                    // u.d_2 is created once and kept in the slot, so later runs reuse the same
                    // instance.
                    var builder = composer.rememberedValue()
                    if (builder === androidx.compose.runtime.Composer.Empty) {
                        builder = u.d_2()
                        composer.updateRememberedValue(builder)
                    }
                    val carousel =
                        builder as u.d_2
                    // The list a is cleared before screen fills it again. Without this, each
                    // recomposition would add to the entries left by the previous one.
                    carousel.a.clear()
                    screen.invoke(
                        carousel
                    )
                    // carousel.a gets viewList and the composer only after screen has run, so it
                    // sees the entries added in this pass.
                    carousel.a(
                        viewList,
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                val item = capture as od.f_2
                val onSelect = arg as xe.a_2
                val composer = p2 as androidx.compose.runtime.Composer
                val dirtyFlags = p3 as Int

                // The same 17/16 test as kind 0 decides whether the row is emitted or skipped.
                if (composer.shouldExecute(dirtyFlags and 17 != 16, dirtyFlags and 1)) {
                    val iconDesc = n1.o_2.b
                    val rowModifier =
                        z.d_2.r(
                            o1_2.d(iconDesc, 1.0f),
                            16f
                        )

                    val rowLayout =
                        k1_2.a(
                            z.j_2.a,
                            n1.c_2.x,
                            composer,
                            48
                        )

                    val hashCode = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val compositionMap = composer.currentCompositionLocalMap
                    val mergedModifier = n1.a_2.c(rowModifier, composer)
                    val updaterLambda = n2.f_2.b
                    // The outer row node stays open until the endNode at the end of this branch.
                    // The inner column opens and closes inside it.
                    composer.startReusableNode()

                    if (composer.inserting) {
                        composer.createNode(updaterLambda)
                    } else {
                        composer.useNode()
                    }

                    z0.q_2.G(rowLayout, n2.f_2.e_2, composer)
                    z0.q_2.G(compositionMap, n2.f_2.d, composer)
                    z0.q_2.x(composer, hashCode, n2.f_2.f)
                    z0.q_2.C(composer, n2.f_2.g)
                    z0.q_2.G(mergedModifier, n2.f_2.c, composer)

                    val icon =
                        ib.g_2.z()
                    val iconModifier =
                        o1_2.j(
                            iconDesc,
                            40f
                        )
                    val tint =
                        (composer
                            .j(
                                w0.d0_2.a
                            ) as w0.c0_2).a
                    // x0_2.a gets the value from ib.g_2.z(), a null second argument,
                    // o1_2.j(iconDesc, 40f), the tint value, and 432.
                    x0_2.a(
                        icon,
                        null,
                        iconModifier,
                        tint,
                        composer,
                        432,
                        0
                    )

                    // o1_2.n(iconDesc, 16f) is passed to z.d_2.e, which places that call between
                    // the x0_2.a call and the column.
                    val amount =
                        o1_2.n(
                            iconDesc,
                            16f
                        )
                    z.d_2.e(
                        amount,
                        composer
                    )

                    if (!(1.0f > 0.0)) {
                        a0.a_2.a("invalid weight; must be greater than zero")
                    }

                    val columnModifier =
                        u0(1.0f, true)
                    val columnLayout =
                        z.u_2.a(
                            z.j_2.c,
                            n1.c_2.z,
                            composer,
                            0
                        )
                    val colHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val colMap = composer.currentCompositionLocalMap
                    val colMerged = n1.a_2.c(columnModifier, composer)
                    // The column reuses the row's updaterLambda. It opens a second reusable node
                    // that must be closed before the row's own endNode.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(updaterLambda)
                    } else {
                        composer.useNode()
                    }

                    z0.q_2.G(columnLayout, n2.f_2.e_2, composer)
                    z0.q_2.G(colMap, n2.f_2.d, composer)
                    // r0.l_2.u takes colHash with n2.f_2.f and n2.f_2.g. It stands in the place of
                    // the x and C calls used for the outer node.
                    r0.l_2.u(
                        colHash,
                        composer,
                        n2.f_2.f,
                        composer,
                        n2.f_2.g
                    )
                    z0.q_2.G(colMerged, n2.f_2.c, composer)

                    val itemName = item.b
                    val status = item.m
                    // configName is built by io.ktor.client.call.a_2.m from item.b, "_", and
                    // xh.l_2.E1(4, item.e).
                    val configName =
                        io.ktor.client.call.a_2.m(
                            itemName,
                            "_",
                            xh.l_2.E1(4, item.e)
                        )

                    val typography: r2 = h4_2.a
                    val primaryStyle =
                        (composer
                            .j(typography) as g4_2).j
                    c4_2.b(
                        configName,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        primaryStyle,
                        composer,
                        0,
                        0,
                        131070
                    )

                    // Status text and color follow the connection state.
                    val statusText =
                        when (status.ordinal) {
                            // Ordinal 0 maps to the key "connected", 1 to "no_connect", and 2 to
                            // "connecting". Any other ordinal throws q6_2(0).
                            0 -> fd.k0_2.a("connected")
                            1 -> fd.k0_2.a("no_connect")
                            2 -> fd.k0_2.a("connecting")
                            else -> throw q6_2(0)
                        }

                    val statusStyle = (composer.consume(typography) as g4_2).l
                    val statusColor =
                        when (status.ordinal) {
                            // The colors follow the same ordinal order as the texts, so ordinal 1
                            // always gets the second value with "no_connect".
                            0 -> u1.w_2.d(4280790624L)
                            1 -> u1.w_2.d(4293348412L)
                            2 -> u1.w_2.d(4294155282L)
                            else -> throw q6_2(0)
                        }
                    c4_2.b(
                        statusText,
                        null,
                        statusColor,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        statusStyle,
                        composer,
                        0,
                        0,
                        131066
                    )

                    // This closes the inner column node. The action that follows belongs to the
                    // outer row.
                    composer.endNode()

                    // Every status except od.b_2.CONNECTED shows "connect", so both the
                    // "no_connect" and "connecting" states show "connect".
                    val rowLabel =
                        if (status != od.b_2.CONNECTED) {
                            fd.k0_2.a("connect")
                        } else {
                            fd.k0_2.a("disconnect")
                        }

                    // vm.a_2.c gets the label, onSelect and the composer. The same onSelect is
                    // used whichever label is shown.
                    vm.a_2.c(
                        rowLabel,
                        null,
                        onSelect,
                        composer,
                        0
                    )

                    // This closes the outer row node opened before the icon.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }

}
