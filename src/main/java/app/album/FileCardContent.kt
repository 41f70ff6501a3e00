/*
 * This composable function object has two layouts, and the constructor that built it decides which
 * one it draws. The first constructor sets caseIndex 0 and stores settings state, a view model and
 * a handler. When invoked, it passes the incoming modifier, 16f insets, a 12f arrangement and a
 * remembered SettingsLazyContent to i6.x_2.a. The second constructor sets caseIndex 1 and stores
 * card dimensions, two icons with their click handlers and a label, and emits one node holding a
 * leading icon, the text and a trailing icon. The seven fields are typed Any, and invoke casts
 * them back to the types the matching constructor stored.
 */
package app.album

import com.google.android.gms.internal.measurement.l4_2

import app.settings.SettingsLazyContent

import ia.ReadableBuilder

import w0.c4_2
import w0.x0_2

import app.device2.CardDimens

import z.g1_2
import z.o1_2

import z0.t0

// Case 0 keeps the settings list's captured state in the same slots.
class FileCardContent : (Any, androidx.compose.runtime.Composer, Int) -> Unit {
    /**
     * This is 0 when the settings constructor built the object and 1 when the card constructor
     * did; invoke treats every value other than 0 as the card layout.
     */
    val caseIndex: Int
    /**
     * This field holds a t0 in case 0 and CardDimens in case 1, like the other Any fields whose
     * meaning shifts per constructor; each branch's casts only hold for objects built by that
     * branch's constructor.
     */
    val config: Any
    val trailing: Any
    val trailingAction: Any
    val leading: Any
    val leadingAction: Any
    val label: Any

    constructor(
        handler: ReadableBuilder,
        viewModel: AlbumViewModel,
        configState: t0,
        leadingState: t0,
        actionState: t0,
        labelState: t0
    ) {
        caseIndex = 0
        config = configState
        trailing = viewModel
        trailingAction = handler
        leading = leadingState
        leadingAction = actionState
        label = labelState
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any, composer: androidx.compose.runtime.Composer, changed: Int) {
        when (caseIndex) {
            0 -> {
                val configState = config as t0
                val viewModel = trailing as AlbumViewModel
                val handler = trailingAction as ReadableBuilder
                val leadingState = leading as t0
                val actionState = leadingAction as t0
                val labelState = label as t0
                val modifier = arg as n1.r_2
                var flags = changed
                // When bits 6 are clear, the caller has not said whether the modifier changed, so
                // it is checked here and recorded as 4 when it changed or 2 when it did not.
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.changed(modifier)) 4 else 2)
                }
                // With flags 18 (modifier unchanged, bit 4 set, bit 0 clear), the first argument
                // is false and the composer may skip to the group end; every other value of the
                // 0x13 bits passes true.
                if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
                    val filled = modifier.g(o1_2.c)
                    val inset = 16f
                    val padding = g1_2(inset, inset, inset, inset)
                    val arrangement = z.j_2.g(12f)
                    val alignment = n1.c_2.A
                    // SettingsLazyContent is rebuilt only when configState, viewModel or handler
                    // changed, so a change in leadingState, actionState or labelState alone keeps
                    // the remembered instance.
                    val invalid = composer.changed(configState) or composer.changedInstance(viewModel) or composer.changedInstance(handler)
                    var content = composer.rememberedValue()
                    if (invalid || content == androidx.compose.runtime.Composer.Empty) {
                        content = SettingsLazyContent(handler, viewModel, configState, leadingState, actionState, labelState)
                        composer.updateRememberedValue(content)
                    }
                    i6.x_2.a(221568, 458, null, alignment, filled, null, null, content as (Any?) -> Unit, arrangement, padding, composer, false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val dimens = config as CardDimens
                val leadingIcon = leading as a2.g_2
                val onLeadingClick = leadingAction as () -> Unit
                val text = label as String
                val trailingIcon = trailing as a2.g_2
                val onTrailingClick = trailingAction as () -> Unit
                // The card branch checks only the 0x11 bits: 16 means no relevant argument changed
                // and bit 0 is clear, so the row may be skipped.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val fillSize = o1_2.c
                    val verticalPadding = dimens.verticalPadding
                    val iconSize = dimens.iconSize
                    val padded = z.d_2.t(fillSize, 0.0f, verticalPadding.toFloat(), 1)
                    val rowPolicy = z.u_2.a(z.j_2.f, n1.c_2.A, composer, 54)
                    val rowHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterialized = n1.a_2.c(padded, composer)
                    val nodeFactory = n2.f_2.b
                    // A new node is created while inserting and the existing one is reused
                    // otherwise; the setters then apply policy, locals, hash and modifier, and
                    // endNode closes the node after both icons and the text are emitted.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    z0.q_2.G(rowPolicy, n2.f_2.e_2, composer)
                    z0.q_2.G(rowLocals, n2.f_2.d, composer)
                    z0.q_2.x(composer, rowHash, n2.f_2.f)
                    z0.q_2.C(composer, n2.f_2.g)
                    z0.q_2.G(rowMaterialized, n2.f_2.c, composer)
                    val iconDimension = iconSize.toFloat()
                    val base = n1.o_2.b
                    // Both icons get the same iconDimension but their own click handler, so taps
                    // on the leading and trailing icon reach different callbacks.
                    x0_2.a(leadingIcon, null, t.m_2.h(o1_2.j(base, iconDimension), false, null, null, onLeadingClick, 15), 0L, composer, 48, 8)
                    val weight = c3.w_2.w
                    c4_2.b(text, null, 0L, l4_2.C(dimens.textSize), weight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1572864, 0,
                        262062)
                    x0_2.a(trailingIcon, null, t.m_2.h(o1_2.j(base, iconDimension), false, null, null, onTrailingClick, 15), 0L, composer, 48, 8)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }

    constructor(
        dimens: CardDimens,
        leadingIcon: a2.g_2,
        onLeadingClick: () -> Unit,
        text: String,
        trailingIcon: a2.g_2,
        onTrailingClick: () -> Unit
    ) {
        caseIndex = 1
        config = dimens
        leading = leadingIcon
        leadingAction = onLeadingClick
        label = text
        trailing = trailingIcon
        trailingAction = onTrailingClick
    }
}
