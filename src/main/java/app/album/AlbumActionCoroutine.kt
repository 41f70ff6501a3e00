/*
 * Runs one album action picked by n against viewModel.albumClient: 1 deletes the directory name, 0
 * creates it, and any other value lists its contents into uiState. Each branch returns quietly
 * when albumClient is null. Result and error toasts are launched in viewModelScope, so invoke does
 * not wait for them.
 */
package app.album

import album.DirectoryResponse
import androidx.lifecycle.viewModelScope
import app.log.Logger
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AlbumActionCoroutine(val viewModel: AlbumViewModel, val name: String, private val n: Int) {
    suspend operator fun invoke() {
        when (n) {
            1 -> {
                val albumNew = viewModel.albumClient ?: return
                val response = albumNew.deleteDirectory(name)
                if (response.isSuccess) {
                    // Resets currentPath to the root before navigating there, so the state matches
                    // the navigation that follows.
                    viewModel.uiState.update { it.copy(currentPath = "") }
                    viewModel.navigateTo("")
                    viewModel.viewModelScope .launch {
                        ShowResultCoroutine(viewModel,2)()
                    }
                }

                // This is checked apart from the success test, so a failed delete launches an
                // error toast with code 1. The create branch uses code 0.
                response.exceptionOrNull()?.let { e ->
                    viewModel.viewModelScope .launch {
                        ShowErrorCoroutine(viewModel,e,1)()
                    }
                }
                return
            }
            0 -> {
                val k = viewModel.albumClient ?: return
                val response = k.createDirectory(name,"")
                if (response.isSuccess) {
                    viewModel.navigateTo("")
                    viewModel.viewModelScope .launch {
                        ShowResultCoroutine(viewModel,1)()
                    }
                }

                response.exceptionOrNull()?.let { e ->
                     viewModel.viewModelScope .launch {
                          ShowErrorCoroutine(viewModel,e,0)()
                      }
                }
                return
            }
            else -> {
                val albumClient = viewModel.albumClient ?: return
                val result = albumClient.listFiles(name)
                // currentPath is set to name before the result is checked, so it changes even when
                // the listing fails.
                viewModel.uiState.update { it.copy(currentPath = name) }
                Logger.d(viewModel.logTag) { result.toString() }
                when {
                    result.isSuccess -> {
                        val response = result.getOrNull() as DirectoryResponse
                        // At the root (name "") only folders is refreshed from directory entries
                        // and files is cleared. Inside a directory such as "trip", folders keeps
                        // its old list and files gets the non-directory entries.
                        viewModel.uiState.update {
                            it.copy(
                                folders = if (name == "") response.files.filter { it.isDirectory } else it.folders,
                                files = if (name.isNotEmpty()) response.files.filter { !it.isDirectory } else emptyList(),
                                errorMessage = ""
                            )
                        }
                    }
                    // On failure both lists are emptied and errorMessage holds the exception
                    // message, or "" when there is none.
                    result.isFailure -> {
                        val error = result.exceptionOrNull()?.message ?: ""
                        viewModel.uiState.update {
                            it.copy(
                                folders = emptyList(),
                                files = emptyList(),
                                errorMessage = error
                            )
                        }
                    }
                }
            }
        }
    }
}
