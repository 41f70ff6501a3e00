/*
 * Builds album menu UI from one callback object whose mode picks the work. Mode 0 emits one
 * dropdown item per option, each with a remembered select action and a background that is
 * highlighted for the option whose value matches the current selection. Mode 1 emits a padded row:
 * the album manager title, a weighted spacer, then either a single icon button or an overflow menu
 * of refresh, rename and delete, chosen by whether the UI state's entryId is empty. Both modes
 * read the Int change flags passed as the third invoke argument and skip the whole group when
 * shouldExecute declines.
 */
package app.settings.ui

import app.coroutines.ActionThunk
import album.AlbumUiState
import albums.AlbumMenus
import app.album.AlbumViewModel
import app.album.DeferredAction
import app.album.DropdownIconItem
import app.album.SelectPageAction
import app.settings.model2.SelectorOption
import com.calrelix.sdk.asr.client.OptionSelectAction
import com.google.android.gms.internal.measurement.h5_2
import common.ReadableBuilder
import app.compose.ComposeLambda
import composition.ComposableLambdas
import foundation.Backgrounds
import functions.Callback
import glyphs.EditGlyph
import graphics.Color
import graphics.ColorKt
import graphics.SolidFill
import common.models.LocalStrings
import icons.EllipsisVerticalIcon
import layout.Arrangements
import layout.ColumnScope
import layout.Layouts
import layout.Row
import layout.RowScopeWeight
import material.IconButtons
import material.LocalTypography
import material.MenuItems
import material.Text
import material.TypographyHolder
import nodes.NodeSetters
import runtime.Composer
import runtime.NodeUpdater
import runtime.Slots
import runtime.StateHolder
import symbols.TrashIcons
import text.FontWeights
import theme.ThemeColors
import ui.Alignments
import ui.ComposedModifiers
import androidx.compose.ui.Modifier
import ui.ModifierCompanion
import util.Preconditions
import vector.ArcToNode
import vector.MoveToNode
import vector.PathDefaults
import vector.VectorArcX
import vector.VectorBuilderState
import vector.VectorConfig

/**
 * Lambda used by the album menu. Mode 0 builds the dropdown menu items,
 * mode 1 builds the album manager header row.
 */
class AlbumMenuLambda private constructor(
    val mode: Int,
    val items: Any?,
    val stateHolder: StateHolder,
    val callbacks: Any?,
    val pendingState: StateHolder,
    val selection: Any?,
) : Callback {

    /**
     * Mode 0: items must be a list of SelectorOption, callbacks is handed to every
     * OptionSelectAction, and selection is the value string drawn as selected.
     */
    constructor(
        items: List<*>,
        stateHolder: StateHolder,
        callbacks: Function1<Any?, Any?>,
        selection: String,
        pendingState: StateHolder,
    ) : this(0, items, stateHolder, callbacks, pendingState, selection)

    /**
     * Mode 1: items is the view model, callbacks is the builder the delete action is keyed on, and
     * selection is the StateHolder given to that action. stateHolder must hold an AlbumUiState.
     * Because the primary constructor is private, these two constructors are the only way to set
     * mode, so it is only ever 0 or 1.
     */
    constructor(
        items: AlbumViewModel,
        stateHolder: StateHolder,
        callbacks: ReadableBuilder,
        pendingState: StateHolder,
        selection: StateHolder,
    ) : this(1, items, stateHolder, callbacks, pendingState, selection)

    /**
     * The arguments are reinterpreted per mode. The first is a ColumnScope in mode 0 and a
     * Modifier in mode 1, the second is the Composer, and the third is the Int change flags. A
     * mismatch fails at the casts below. Both branches return Unit.
     */
    override fun invoke(modifier: Any?, composer: Any?, snapshotRead: Any?): Any {
        val unit = Unit
        val empty = Slots.EMPTY
        when (this.mode) {
            0 -> {
                val onSelectionChange = callbacks as Function1<Any?, Any?>
                val selectedValue = selection as String
                val modifier = modifier as ColumnScope
                val composer = composer as Composer
                var changed = snapshotRead as Int
                // When bits 1 and 2 are both 0, the caller has not said whether the scope changed,
                // so the composer is asked: 4 marks it changed, 2 marks it unchanged.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(modifier)) 4 else 2)
                }
                // The second argument is false only when the flags masked by 0x13 equal 18. For
                // example, incoming 16 with an unchanged scope becomes 16 or 2 = 18, giving false;
                // with a changed scope it becomes 20, and 20 and 0x13 = 16, giving true.
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    for (albumName in items as List<SelectorOption>) {
                        // Each option gets its own composable content under the fixed group key,
                        // built from the option and the column scope.
                        val updatedComposable = ComposableLambdas.create(-971834184, ComposeLambda(8, albumName, modifier), composer)
                        val stateHolder = stateHolder
                        // Using or rather than || runs all three changed checks on every pass. The
                        // action is rebuilt when the state holder, the option or the callback
                        // changed, or when nothing is stored yet. pendingState is not a key, so a
                        // new pendingState on its own keeps the old action.
                        val changedAny = composer.changed(stateHolder) or composer.changed(albumName) or composer.changed(onSelectionChange)
                        var remembered = composer.rememberedValue()
                        if (changedAny || remembered === empty) {
                            val action = OptionSelectAction(albumName, onSelectionChange, stateHolder, pendingState, 3)
                            composer.updateRememberedValue(action)
                            remembered = action
                        }
                        val selectAlbum = remembered as Function0<Any?>
                        // The option's value string is compared with the selection. For example,
                        // selection "b" colours only the option whose value is "b", and every
                        // other option gets a transparent background.
                        val background: Long = if (albumName.value == selectedValue) ThemeColors.SELECTED else Color.TRANSPARENT
                        val shape = ColorKt.RECTANGLE_SHAPE
                        val itemModifier = Backgrounds.background(ModifierCompanion.INSTANCE, background, shape)
                        MenuItems.dropdownMenuItem(updatedComposable, selectAlbum, itemModifier, null, false, null, null, composer, 6, 504)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                val viewModel = items as AlbumViewModel
                val builder = callbacks as ReadableBuilder
                val selectionState = selection as StateHolder
                val modifier = modifier as Modifier
                val composer = composer as Composer
                var changed = snapshotRead as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(modifier)) 4 else 2)
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // Only the first padding value, 16, is non-zero.
                    val paddedModifier = Layouts.padding(modifier, 16f, 0.0f, 0.0f, 0.0f, 14)
                    val alignment = Alignments.centerVertically
                    // Children are spaced 10 apart and centred vertically.
                    val measurePolicy = Row.measurePolicy(Arrangements.spacedBy(10f), alignment, composer, 54)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ComposedModifiers.materialize(paddedModifier, composer)
                    val factory = NodeSetters.CONSTRUCTOR
                    // Opens the row node, which is closed by endGroup(true) after whichever branch
                    // below runs.
                    composer.startReusableNode()
                    // On insertion a node is created from the factory; on later passes the
                    // existing node is reused. In both cases the setters below refresh its measure
                    // policy, locals, key hash and modifier.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(measurePolicy, NodeSetters.SET_MEASURE_POLICY, composer)
                    NodeUpdater.set(locals, NodeSetters.SET_LOCALS, composer)
                    NodeUpdater.setKeyHash(composer, keyHash, NodeSetters.SET_KEY_HASH)
                    NodeUpdater.init(composer, NodeSetters.INIT)
                    NodeUpdater.set(materialized, NodeSetters.SET_MODIFIER, composer)
                    val title = LocalStrings.get("album_manager_title")
                    val titleStyle = (composer.consume(LocalTypography.KEY) as TypographyHolder).titleStyle
                    Text.render(title, null, 0L, 0L, FontWeights.HEADING, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 1572864, 0, 131006)
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // The weight-1 spacer with fill true takes the leftover width, pushing the
                    // button or menu after it to the row's end.
                    Layouts.spacer(RowScopeWeight(1.0f, true), composer)
                    val uiState = stateHolder
                    // An empty entryId picks the single icon button, and anything else picks the
                    // overflow menu. The branches open replace groups with different keys, and
                    // each is closed by endGroup(false).
                    if ((uiState.value as AlbumUiState).entryId.length == 0) {
                        composer.startReplaceGroup(-224358135)
                        // The click action is rebuilt when the view model instance or the state
                        // holder changed.
                        val changedAny = composer.changedInstance(viewModel) or composer.changed(uiState)
                        var remembered = composer.rememberedValue()
                        if (changedAny || remembered === empty) {
                            remembered = io.ktor.websocket.c_2(18, viewModel, uiState)
                            composer.updateRememberedValue(remembered)
                        }
                        IconButtons.iconButton(remembered as Function0<Any?>, null, false, null, null, AlbumMenus.emptyStateIcon, composer, 1572864, 62)
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(-224119249)
                        // Built on the first miss and kept in EllipsisVerticalIcon.cached, so
                        // every later composition reuses the same vector.
                        var menuIcon = EllipsisVerticalIcon.cached
                        if (menuIcon == null) {
                            // Three vertical dots, built once and cached
                            val iconBuilder = VectorConfig("EllipsisVertical", 24f, 24f, 24.0f, 24.0f, 0L, 0, false, 224)
                            val topFill = SolidFill(ColorKt.colorOf(4278190080L))
                            val defaultFillType = PathDefaults.FILL_TYPE
                            // Each dot path starts at x 12 on the 24-unit viewport and adds two
                            // arcs of radius 1 that move 2 units right and then back. This path is
                            // at y 12, the next at y 5 and the last at y 19.
                            val topDot = ArrayList<Any>(32)
                            topDot.add(MoveToNode(12.0f, 12.0f))
                            topDot.add(VectorArcX(-1.0f, 0.0f))
                            topDot.add(ArcToNode(1.0f, 1.0f, 0.0f, true, true, 2.0f, 0.0f))
                            topDot.add(ArcToNode(1.0f, 1.0f, 0.0f, true, true, -2.0f, 0.0f))
                            VectorConfig.addPath(iconBuilder, topDot, null, topFill, 2.0f, 1, 1, 4.0f)
                            val middleFill = SolidFill(ColorKt.colorOf(4278190080L))
                            val middleDot = ArrayList<Any>(32)
                            middleDot.add(MoveToNode(12.0f, 5.0f))
                            middleDot.add(VectorArcX(-1.0f, 0.0f))
                            middleDot.add(ArcToNode(1.0f, 1.0f, 0.0f, true, true, 2.0f, 0.0f))
                            middleDot.add(ArcToNode(1.0f, 1.0f, 0.0f, true, true, -2.0f, 0.0f))
                            VectorConfig.addPath(iconBuilder, middleDot, null, middleFill, 2.0f, 1, 1, 4.0f)
                            val bottomFill = SolidFill(ColorKt.colorOf(4278190080L))
                            val bottomDot = ArrayList<Any>(32)
                            bottomDot.add(MoveToNode(12.0f, 19.0f))
                            bottomDot.add(VectorArcX(-1.0f, 0.0f))
                            bottomDot.add(ArcToNode(1.0f, 1.0f, 0.0f, true, true, 2.0f, 0.0f))
                            bottomDot.add(ArcToNode(1.0f, 1.0f, 0.0f, true, true, -2.0f, 0.0f))
                            VectorConfig.addPath(iconBuilder, bottomDot, null, bottomFill, 2.0f, 1, 1, 4.0f)
                            menuIcon = iconBuilder.build()
                            EllipsisVerticalIcon.cached = menuIcon
                        }
                        // Stored once with no keys, so the rename action keeps the pendingState
                        // from the first composition in which this branch ran.
                        var renameRemembered = composer.rememberedValue()
                        if (renameRemembered === empty) {
                            renameRemembered = ActionThunk(pendingState, 16)
                            composer.updateRememberedValue(renameRemembered)
                        }
                        val onRenaming = renameRemembered as Function0<Any?>
                        // The delete action is keyed only on the builder instance; a new
                        // selectionState on its own does not rebuild it.
                        val builderChanged = composer.changedInstance(builder)
                        var deleteRemembered = composer.rememberedValue()
                        if (builderChanged || deleteRemembered === empty) {
                            deleteRemembered = SelectPageAction(builder, selectionState, 0)
                            composer.updateRememberedValue(deleteRemembered)
                        }
                        val onDelete = deleteRemembered as Function0<Any?>
                        val refreshIcon = h5_2.Z()
                        val refreshLabel = LocalStrings.get("refresh")
                        // The refresh action and its item are created anew on every recomposition
                        // rather than remembered.
                        val refreshAction = DeferredAction(viewModel, 4)
                        val refreshItem = DropdownIconItem(refreshIcon, refreshLabel, refreshAction)
                        // This uses the same build-once cache as the menu icon, stored in
                        // EditGlyph.cached. The first subpath draws the pencil body starting at
                        // (3, 17.25), and the second closes the tip shape starting at (20.71,
                        // 7.04).
                        var editIcon = EditGlyph.cached
                        if (editIcon == null) {
                            // Pencil icon, built once and cached
                            val editBuilder = VectorConfig("Filled.Edit", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            val defaultFillType = PathDefaults.FILL_TYPE
                            val fill = SolidFill(Color.BLACK)
                            val path = VectorBuilderState(0)
                            path.moveTo(3.0f, 17.25f)
                            path.verticalLineTo(21.0f)
                            path.horizontalLineToRelative(3.75f)
                            path.lineTo(17.81f, 9.94f)
                            path.lineToRelative(-3.75f, -3.75f)
                            path.lineTo(3.0f, 17.25f)
                            path.close()
                            path.moveTo(20.71f, 7.04f)
                            path.curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
                            path.lineToRelative(-2.34f, -2.34f)
                            path.curveToRelative(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                            path.lineToRelative(-1.83f, 1.83f)
                            path.lineToRelative(3.75f, 3.75f)
                            path.lineToRelative(1.83f, -1.83f)
                            path.close()
                            VectorConfig.addPath(editBuilder, path.nodes, fill, null, 1.0f, 0, 2, 1.0f)
                            editIcon = editBuilder.build()
                            EditGlyph.cached = editIcon
                        }
                        // The array order is the menu order: refresh, rename, delete.
                        val menuItems = arrayOfNulls<DropdownIconItem>(3)
                        menuItems[0] = refreshItem
                        val renameLabel = LocalStrings.get("rename_album")
                        menuItems[1] = DropdownIconItem(editIcon, renameLabel, onRenaming)
                        val trashIcon = TrashIcons.getTrashIcon()
                        val deleteLabel = LocalStrings.get("delete_album")
                        menuItems[2] = DropdownIconItem(trashIcon, deleteLabel, onDelete)
                        AlbumMenus.overflowMenu(EditGlyph.listOf(menuItems), menuIcon, composer, 0)
                        composer.endGroup(false)
                    }
                    // Closes the row node opened by startReusableNode once either branch's replace
                    // group has ended.
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
