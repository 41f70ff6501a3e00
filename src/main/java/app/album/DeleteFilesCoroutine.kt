/*
 * Deletes the given files one at a time from the current path, reports progress through uiState,
 * then shows one toast and reloads the current directory.
 */
package app.album

import album.AlbumFile
import app.config3.ToastState
import common.models.LocalStrings
import kotlinx.coroutines.flow.update

class DeleteFilesCoroutine(private val viewModel: AlbumViewModel, private val paths: List<AlbumFile>) {
    suspend operator fun invoke() {
        val albumClient = viewModel.albumClient ?: return

        viewModel.uiState.update { it.copy(isLoading = false, isDeleting = true, totalCount = paths.size, processedCount = 0) }
        var processed = 0
        var deleted = 0
        var errorMessage = ""
        for (path in paths) {
            // If isLoading turns true during the loop, the remaining files are skipped and not
            // counted, which ends the batch early.
            if (viewModel.uiState.value.isLoading) continue

            processed++
            viewModel.uiState.update { it.copy(processedCount = processed) }
            val result = albumClient.deleteFile(viewModel.uiState.value.currentPath, path.name)
            if (result.isSuccess) deleted++
            result.exceptionOrNull()?.let { e -> errorMessage = e.message ?: "" }
        }

        viewModel.uiState.update { it.copy(isLoading = false, isDeleting = false, totalCount = -1, processedCount = -1) }
        // With an empty list both counts are 0, so the success toast still shows. When any delete
        // fails, only the last error message is reported.
        if (deleted == processed) viewModel.toasts.send( ToastState(LocalStrings.translate("file_deleted_successfully")))
        else viewModel.toasts.send( ToastState(errorMessage))
        if (processed > 0) viewModel.navigateTo(viewModel.uiState.value.currentPath)
    }
}
