/*
 * Routes one-argument callbacks into the editor state by kind: attaching an input handle, setting
 * the active flag, applying an edited value, or running an action event's action. The value path
 * resets the mode and both ranges, forwards the value, then asks the restart scope's owner to
 * invalidate it.
 */
package app.network2

import app.di.Ranges
import editing.ActionEvent
import editing.EditValue
import input.InputHandle

class ActionHandler(
    val viewModel: EditorState,
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val handle = p1 as InputHandle?
                val snapshot = viewModel.snapshot()
                if (snapshot != null) {
                    snapshot.inputHandle = handle
                }
                Unit
            }
            1 -> {
                val active = p1 as Boolean
                viewModel.activeState.value = active
                Unit
            }
            2 -> {
                val state = viewModel
                val pendingState = state.pendingState
                val value = p1 as EditValue
                val text = value.request.text
                val lastRequest = state.lastRequest
                // A null lastRequest counts as a change whenever the new text is non-null.
                if (text != lastRequest?.text) {
                    val mode = EditMode.None
                    state.modeState.value = mode
                    // A pending flag absorbs one change: it is cleared and visibility is left
                    // alone; otherwise the view is hidden.
                    if (pendingState.value as Boolean) {
                        pendingState.value = false
                    } else {
                        state.visibleState.value = false
                    }
                }
                val emptyRange = Ranges.EMPTY
                state.applyPrimaryRange(emptyRange)
                state.applySecondaryRange(emptyRange)
                state.onValueChange.invoke(value)
                val scope = state.restartScope
                val owner = scope.owner
                // Without an owner, nothing is invalidated here.
                if (owner != null) {
                    owner.invalidate(scope, null)
                }
                Unit
            }
            3 -> {
                val event = p1 as ActionEvent
                viewModel.actionRunner.run(event.action)
                Unit
            }
            else -> {
                val event = p1 as ActionEvent
                // Unlike kind 3, this returns run's result rather than Unit.
                viewModel.actionRunner.run(event.action)
            }
        }
    }
}
