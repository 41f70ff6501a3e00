/*
 * Invoking this function object runs one action on an AlbumViewModel, picked by the caseIndex
 * fixed at construction. Case 0 sets refresh in the ui state, cases 1 and 3 hand coroutine objects
 * to f0_2, and case 2 and the fallback call loadFiles.
 */
package app.album

import app.picker.ExtensionScanCoroutine
import app.cast.CastResolveCoroutine
import androidx.lifecycle.q0_2
import app.bootstrap.f0_2
import app.config2.FileExtensions
import app.coroutines2.SuspendTask
import album.AlbumUiState

class DeferredAction(val owner: AlbumViewModel, val caseIndex: Int) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                val state = owner.uiState
                var value: Any?

                // Flag the current state for a refresh, retrying until the swap succeeds.
                do {
                    value = state.value
                } while (!state.g(value, (value as AlbumUiState).copy(refresh = true)))
            }

            1 -> {
                f0_2.G(ShowResultCoroutine(owner, null, 0))
            }

            2 -> owner.loadFiles("")
            3 -> {
                val viewModel = owner
                val extensions = FileExtensions.supported
                val resolver = CastResolveCoroutine(viewModel, null)
                val scan = ExtensionScanCoroutine(viewModel, extensions, resolver, null, 2)
                f0_2.B(q0_2.g(viewModel), null, null, SuspendTask(viewModel, scan, null, 5), 3)
            }
            else -> {
                // Any caseIndex other than 0 to 3 ends up here and reloads the directory stored in
                // currentPath of the present state, while case 2 passes an empty path instead.
                owner.loadFiles((owner.uiState.value as AlbumUiState).currentPath)
            }
        }
    }
}
