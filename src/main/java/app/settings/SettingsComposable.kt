/*
 * Holds up to eight captured values and, when invoked with a Composer and an Int of change flags,
 * runs one of three composable bodies picked by kind. Each constructor fixes kind and stores its
 * arguments in its own slot order, and invoke casts the slots back in that same order, so the two
 * must change together. Kind 0 pads a modifier and passes a SettingsLazyContent built from six of
 * the values to i6.x_2.a. Kind 1 emits one layout node whose children depend on the AlbumUiState
 * in seventh and the Set in eighth. Any other kind forwards its values to RemoteControlUi.Content.
 */
package app.settings

import album.AlbumUiState
import app.actions.GridRowContent
import app.device2.DpadHeights
import app.focus2.FocusSectionManager
import app.remote.RemoteControlUi
import app.theme.Spacing
import com.google.android.gms.internal.measurement.e4
import common.models.LocalStrings
import kotlin.jvm.internal.Ref

/** Composable lambdas for the settings list, the connection panel and the remote control. */
class SettingsComposable : Function2<Any?, Any?, Any?> {
    /**
     * Set once by each constructor: 0 and 1 pick their own branches in invoke, and 2 falls to the
     * else branch.
     */
    val kind: Int
    /**
     * These slots are untyped, and their meaning depends on kind; a cast in invoke that does not
     * match what the constructor stored throws ClassCastException.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?
    val sixth: Any?
    val seventh: Any?
    val eighth: Any?

    constructor(
        idleContent: h1.g_2,
        emptyContent: h1.g_2,
        weightedContent: h1.g_2,
        headerContent: h1.g_2,
        footerContent: h1.g_2,
        selectionContent: h1.g_2,
        uiState: z0.t0,
        selection: z0.t0,
    ) {
        // Slots first to sixth are invoked as content in kind 1; seventh must hold an AlbumUiState
        // and eighth a Set in their value.
        kind = 1
        first = idleContent
        second = emptyContent
        third = weightedContent
        fourth = headerContent
        fifth = footerContent
        sixth = selectionContent
        seventh = uiState
        eighth = selection
    }

    constructor(
        modifier: n1.r_2,
        listState: b0.z_2,
        sections: List<*>,
        focusManager: FocusSectionManager,
        dpadSections: List<*>,
        itemCounter: Ref.IntRef,
        rowState: GridRowContent,
        focusedIndex: z0.z0_2,
    ) {
        kind = 0
        first = modifier
        second = listState
        third = sections
        // focusManager goes into fifth and dpadSections into fourth, the reverse of the argument
        // order; invoke reads them from the same slots.
        fifth = focusManager
        fourth = dpadSections
        sixth = itemCounter
        seventh = rowState
        eighth = focusedIndex
    }

    constructor(
        dp: DpadHeights,
        uiState: () -> Unit,
        onErrorShown: () -> Unit,
        onOptionsDismiss: () -> Unit,
        onOptionsEdit: () -> Unit,
        onFileSelectionChange: () -> Unit,
        onFileOptionsChange: () -> Unit,
        onEmptySelectionChange: () -> Unit,
        changed: Int,
    ) {
        // changed is not stored; invoke passes z0.q_2.J(1) to RemoteControlUi.Content instead.
        kind = 2
        first = dp
        second = uiState
        third = onErrorShown
        fourth = onOptionsDismiss
        fifth = onOptionsEdit
        sixth = onFileSelectionChange
        seventh = onFileOptionsChange
        eighth = onEmptySelectionChange
    }

    /**
     * p1 must be a Composer and p2 an Int in every kind, or the casts throw; every branch returns
     * Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val modifier = first as n1.r_2
                val listState = second as b0.z_2
                val sections = third as List<*>
                val focusManager = fifth as FocusSectionManager
                val dpadSections = fourth as List<*>
                val itemCounter = sixth as Ref.IntRef
                val composable = seventh as GridRowContent
                val dialogs = eighth as z0.z0_2
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = p2 as Int
                // Content is emitted only when composer.P allows it, given the lowest bit of
                // changed and whether the two low bits equal 2. Otherwise composer.skipToGroupEnd() runs
                // instead.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The filled modifier is padded with Spacing.horizontal and Spacing.vertical,
                    // each passed twice to z.d_2.u.
                    val filled = modifier.g(z.o1_2.c)
                    val horizontal = Spacing.horizontal
                    val vertical = Spacing.vertical
                    val padded = z.d_2.u(filled, horizontal, vertical, horizontal, vertical)
                    val alignment = n1.c_2.w
                    val arrangement = z.h_2(10, false, z.c_2(alignment, 0))
                    // Only the padded modifier and the list state are used directly here; the
                    // other six values go into SettingsLazyContent, which adds the entries.
                    i6.x_2.a(
                        24576, 492, listState, null, padded, null, null,
                        SettingsLazyContent(sections, focusManager, dpadSections, itemCounter, composable, dialogs),
                        arrangement, null, composer, false
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            1 -> {
                val requestPin = first as h1.g_2
                val promptPincode = second as h1.g_2
                val showFilePicker = third as h1.g_2
                val requestRemoteFileList = fourth as h1.g_2
                val onPinRequested = fifth as h1.g_2
                val onAlbumPinRequested = sixth as h1.g_2
                val screenJob = seventh as z0.t0
                val lastTick = eighth as z0.t0
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = p2 as Int
                // The same value, 6, is passed to every slot content invoked below.
                val contentFlags = 6
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val fillMaxSize = z.o1_2.c
                    val alignment = n1.c_2.A
                    val measurePolicy = z.u_2.a(z.j_2.c, alignment, composer, 48)
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = n1.a_2.c(fillMaxSize, composer)
                    val factory = n2.f_2.b
                    // Emits the column's layout node
                    composer.startReusableNode()
                    // The node is created from factory only when composer.inserting is set; otherwise l0
                    // is called. The setters below run in both cases.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // measurePolicy, localMap, compositeKeyHash and materialized are handed to the
                    // node through z0.q_2 calls, whether the node was created or reused.
                    z0.q_2.G(measurePolicy, n2.f_2.e_2, composer)
                    z0.q_2.G(localMap, n2.f_2.d, composer)
                    z0.q_2.x(composer, compositeKeyHash, n2.f_2.f)
                    z0.q_2.C(composer, n2.f_2.g)
                    z0.q_2.G(materialized, n2.f_2.c, composer)
                    // Only the first matching branch runs. If connecting is set, the translated
                    // connectingToTiwi text is shown. Otherwise an empty name or a non-empty label
                    // runs the first slot's content, and empty items runs the second's. In any
                    // other case the third runs, followed by the optional parts. Example:
                    // connecting false, name "a", label "" and no items runs the second slot's
                    // content. Each branch has its own replace-group key so Compose can tell the
                    // branches apart.
                    if ((screenJob.value as AlbumUiState).connecting) {
                        composer.startReplaceGroup(-242592905)
                        e4.a(LocalStrings.translate("connectingToTiwi"), composer, 0)
                        composer.endReplaceGroup()
                    } else if ((screenJob.value as AlbumUiState).name.length == 0 || (screenJob.value as AlbumUiState).label.length > 0) {
                        composer.startReplaceGroup(-242588656)
                        requestPin.invoke(composer, contentFlags)
                        composer.endReplaceGroup()
                    } else if ((screenJob.value as AlbumUiState).items.isEmpty()) {
                        composer.startReplaceGroup(-242586634)
                        promptPincode.invoke(composer, contentFlags)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1069808057)
                        if (!(1.0f > 0.0)) {
                            a0.a_2.a("invalid weight; must be greater than zero")
                        }
                        // The third slot's content gets a weight of 1.0 with fill set.
                        showFilePicker.invoke(z.u0(1.0f, true), composer, 48)
                        // An empty url runs the fourth and fifth slots' content with a z.d_2.e
                        // call between them; a non-empty url opens an empty group instead, so both
                        // paths leave a group in the same place.
                        if ((screenJob.value as AlbumUiState).url.length == 0) {
                            composer.startReplaceGroup(1069916340)
                            requestRemoteFileList.invoke(composer, contentFlags)
                            z.d_2.e(z.o1_2.e(n1.o_2.b, 8), composer)
                            onPinRequested.invoke(composer, contentFlags)
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(1070143136)
                            composer.endReplaceGroup()
                        }
                        // The sixth slot's content runs only while the Set in eighth is non-empty;
                        // the empty case again opens an empty group.
                        if ((lastTick.value as Set<*>).isNotEmpty()) {
                            composer.startReplaceGroup(1070197665)
                            onAlbumPinRequested.invoke(composer, contentFlags)
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(1070258208)
                            composer.endReplaceGroup()
                        }
                        // Closes the group opened for the last branch, after its inner groups.
                        composer.endReplaceGroup()
                    }
                    // Closes the node from startReusableNode; each branch above leaves its groups
                    // balanced before this.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                val dp = first as DpadHeights
                val uiState = second as () -> Unit
                val onErrorShown = third as () -> Unit
                val onOptionsDismiss = fourth as () -> Unit
                val onOptionsEdit = fifth as () -> Unit
                val onFileSelectionChange = sixth as () -> Unit
                val onFileOptionsChange = seventh as () -> Unit
                val onEmptySelectionChange = eighth as () -> Unit
                val composer = p1 as androidx.compose.runtime.Composer
                // p2 is only cast, so a non-Int still throws.
                p2 as Int
                // All eight captured values pass through in constructor order.
                RemoteControlUi.Content(
                    dp,
                    uiState,
                    onErrorShown,
                    onOptionsDismiss,
                    onOptionsEdit,
                    onFileSelectionChange,
                    onFileOptionsChange,
                    onEmptySelectionChange,
                    composer,
                    z0.q_2.J(1)
                )
                return Unit
            }
        }
    }
}
