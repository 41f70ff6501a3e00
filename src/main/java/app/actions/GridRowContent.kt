/*
 * Composes one row of a grid section for the rowIndex passed in, reading that row's items from
 * gridState.rows. The row first registers two remembered effects built from the state and the row
 * index. It then emits a row node with 20f spacing. For each item it keeps remembered focused and
 * selected flags, a click action, focus-neighbor actions and a focus callback, and hands them to
 * CardComposables.gridItemCard. The row is finally padded with spacer cells up to four columns.
 * Remembered values are read in slot order, so the sequence of rememberedValue calls must stay the
 * same on every composition.
 */
package app.actions

import cards.CardComposables
import focus.FocusDownAction
import focus.FocusNeighborOverrides
import focus.FocusNeighbors
import app.focus2.FocusSectionManager
import focus.FocusSideAction
import focus.FocusUpAction
import app.focus2.NeighborSections
import focusable.FocusableModifier
import modifier.r_2

class GridRowContent(
    val gridState: GridSectionState,
    val modifier: r_2,
    val colors: FocusSectionManager,
    val theme: NeighborSections,
) : xe.p_2 {
    override fun invoke(
        itemScopeArg: Any?,
        rowIndexArg: Any?,
        composerArg: Any?,
        changedArg: Any?,
    ): Any? {
        val itemCard = CardComposables.gridItemCard
        val rowIndex = rowIndexArg as Int
        val composer = composerArg as androidx.compose.runtime.Composer
        var changed = changedArg as Int
        // If neither rowIndex bit (16 or 32) is set yet, bit 32 is set when composer.changed(rowIndex)
        // is true, otherwise bit 16. Later, rowFlags == 32 is what forces the stored effects and
        // focus callback to be rebuilt.
        if ((changed and 48) == 0) {
            changed = changed or if (composer.changed(rowIndex)) 32 else 16
        }
        // When the masked flags equal 144 the composer may skip this call, and then only
        // skipToGroupEnd runs.
        val shouldCompose = composer.shouldExecute((changed and 145) != 144, changed and 1)
        val unit = Unit
        if (shouldCompose) {
            val state = this.gridState
            // rowIndex must be a valid index into state.rows, and that entry must be a List.
            val items = state.rows.get(rowIndex) as List<*>
            val stateChanged = composer.changedInstance(state)
            // Worked case: changed starts at 0 and composer.changed(rowIndex) is true, so changed
            // becomes 32 and rowFlags is 32. Each effect is then rebuilt. If the index is
            // unchanged, changed becomes 16 and rowFlags is 16. Effects are then rebuilt only when
            // the state instance changed or no value was stored yet.
            val rowFlags = changed and 112
            val loadChanged = stateChanged or (rowFlags == 32)
            var loadEffect = composer.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            if (loadChanged || loadEffect === empty) {
                // Stored in the slot so the effect object is reused until state or rowIndex
                // changes. The same pattern follows for the second effect.
                loadEffect = io.ktor.websocket.a_2(state, rowIndex, 1)
                composer.updateRememberedValue(loadEffect)
            }
            z0.q_2.d(unit, loadEffect as xe.k_2, composer)
            val scrollChanged = composer.changedInstance(state) or (rowFlags == 32)
            var scrollEffect = composer.rememberedValue()
            if (scrollChanged || scrollEffect === empty) {
                scrollEffect = b0.y_2(state, rowIndex, null, 12)
                composer.updateRememberedValue(scrollEffect)
            }
            z0.q_2.h(unit, scrollEffect as xe.n_2, composer)
            val rowModifier = z.o1_2.q(z.o1_2.d(this.modifier, 1.0f))
            val rowPolicy = z.k1_2.a(z.j_2.g(20f), n1.c_2.w, composer, 0)
            val hashCode = java.lang.Long.hashCode(composer.compositeKeyHashCode)
            val localMap = composer.currentCompositionLocalMap
            val materialized = n1.a_2.c(rowModifier, composer)
            val nodeFactory = n2.f_2.b
            // A new node is created only while inserting. Otherwise the existing one is reused,
            // and the policy, local map, key hash and modifier below are set on it before children
            // are emitted. endNode closes it after the padding.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            z0.q_2.G(rowPolicy, n2.f_2.e_2, composer)
            z0.q_2.G(localMap, n2.f_2.d, composer)
            z0.q_2.x(composer, hashCode, n2.f_2.f)
            z0.q_2.C(composer, n2.f_2.g)
            z0.q_2.G(materialized, n2.f_2.c, composer)
            state.rows.size
            composer.startReplaceGroup(1544311696)
            val iterator = items.iterator()
            var index = 0
            var rowScope: z.m1_2 = z.m1_2.a
            var baseModifier: n1.o_2 = n1.o_2.b
            while (true) {
                val hasNext = iterator.hasNext()
                baseModifier = n1.o_2.b
                rowScope = z.m1_2.a
                if (!hasNext) {
                    break
                }
                val item = iterator.next()
                val nextIndex = index + 1
                if (index < 0) {
                    gb.a_2.b0()
                    throw NullPointerException()
                }
                items.size
                // The group key combines the item key, position, rowIndex and "grid", so each
                // cell's remembered slots follow that item rather than its position alone.
                composer.W(-1573998185, composer.D(composer.D(composer.D(state.itemKey.invoke(item), index), rowIndex), "grid"))
                var focusedState = composer.rememberedValue()
                // Created once per cell group with false and never replaced afterwards; the focus
                // callback built below receives it.
                if (focusedState === empty) {
                    focusedState = z0.q_2.z(false)
                    composer.updateRememberedValue(focusedState)
                }
                val focused = focusedState as z0.t0
                var selectedState = composer.rememberedValue()
                // Seeded only on first composition, from state.isSelected(item) or false when
                // isSelected is null. Later changes to isSelected do not reset it, because the
                // value is only built while the slot is empty.
                if (selectedState === empty) {
                    val isSelected = state.isSelected
                    selectedState = z0.q_2.z(if (isSelected != null) isSelected.invoke(item) as Boolean else false)
                    composer.updateRememberedValue(selectedState)
                }
                val selected = selectedState as z0.t0
                val isFocused = focused.value as Boolean
                val clickChanged = composer.changedInstance(state) or composer.changedInstance(item)
                var clickAction = composer.rememberedValue()
                // Rebuilt when state or item is a different instance, and it receives the selected
                // holder so a click can update it.
                if (clickChanged || clickAction === empty) {
                    clickAction = GridItemClickAction(state, item, selected, 0)
                    composer.updateRememberedValue(clickAction)
                }
                val onClick = clickAction as xe.a_2
                // Composed from "grid_", rowIndex, "_" and index, so each cell has a key that is
                // distinct per row and column.
                val focusKey = a2.h0_2.l("grid_", rowIndex, "_", index)
                // Only the first item of row 0 is flagged.
                val isFirst = index == 0 && rowIndex == 0
                val rowCounts = state.rowCounts
                val scope = state.scope
                val listState = state.listState
                val neighbors = state.neighbors
                // These are the default neighbor actions. The two side actions differ only in
                // their last argument, 0 for left and 1 for right.
                val upAction = FocusUpAction(rowIndex, scope, listState, colors, theme, "grid", index, neighbors)
                val downAction = FocusDownAction(rowIndex, rowCounts, index, scope, listState, colors, theme, "grid", neighbors)
                val leftAction = FocusSideAction(index, colors, theme, "grid", rowIndex, neighbors, 0)
                val rightAction = FocusSideAction(index, colors, theme, "grid", rowIndex, neighbors, 1)
                val overrideChanged = composer.changedInstance(state) or composer.changedInstance(item) or composer.changed(null)
                var overrideAction = composer.rememberedValue()
                if (overrideChanged || overrideAction === empty) {
                    overrideAction = b0.n_2(state, item, selected)
                    composer.updateRememberedValue(overrideAction)
                }
                val overrides = FocusNeighborOverrides.resolve(colors, overrideAction as xe.k_2)
                // Any non-null override replaces the matching default direction. enter comes only
                // from the overrides, and the last three slots stay null.
                val itemNeighbors = FocusNeighbors(
                    overrides.up ?: upAction,
                    overrides.down ?: downAction,
                    overrides.left ?: leftAction,
                    overrides.right ?: rightAction,
                    overrides.enter,
                    null,
                    null,
                    null,
                )
                // Rebuilt under the same rule as the row effects, because it captures rowIndex,
                // state and this cell's focused holder.
                val focusChanged = composer.changedInstance(state) or (rowFlags == 32)
                var focusChange = composer.rememberedValue()
                if (focusChanged || focusChange === empty) {
                    focusChange = h0.c2_2(rowIndex, 1, state, focused)
                    composer.updateRememberedValue(focusChange)
                }
                val itemModifier = z.m1_2.a(
                    rowScope,
                    FocusableModifier.focusableItem(baseModifier, focusKey, theme, colors, itemNeighbors, false, isFirst, 1.1f, false, focusChange as xe.k_2, composer, 6, 0, 113344),
                    1.0f,
                )
                // Selection is read here, after the click action and modifier are built, so the
                // card gets the holder's current value.
                val isSelectedNow = selected.value as Boolean
                itemCard.g(item, isFocused, onClick, itemModifier, isSelectedNow, composer, 0)
                composer.endReplaceGroup()
                index = nextIndex
            }
            composer.endReplaceGroup()
            // Pad the row with empty cells up to four columns
            val missing = 4 - items.size
            if (missing > 0) {
                composer.startReplaceGroup(632770749)
                for (slot in 0 until missing) {
                    z.d_2.e(z.m1_2.a(rowScope, baseModifier, 1.0f), composer)
                }
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(632900484)
                composer.endReplaceGroup()
            }
            composer.endNode()
            return unit
        }
        composer.skipToGroupEnd()
        return unit
    }
}
