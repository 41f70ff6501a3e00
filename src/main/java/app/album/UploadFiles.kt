package app.album

import app.platformfile.PlatformFile
import kotlinx.coroutines.flow.update

internal suspend fun AlbumViewModel.uploadFiles(files: List<PlatformFile>) {
    // An empty list returns before any upload state is set.
    if (files.isEmpty()) return
    uiState.update { it.copy(isCancelled = false, isUploading = true, uploadTotal = files.size, uploadIndex = 0) }
    var uploaded = 0
    files.forEachIndexed { index, file ->
        // once cancelled, the remaining files are skipped
        if (!uiState.value.isCancelled) {
            uiState.update { it.copy(uploadIndex = index) }
            uploadFile(uiState.value.albumId, file)
            uploaded++
        }
    }
    // -1 marks no upload in progress. isCancelled is reset so the next batch starts clean.
    uiState.update { it.copy(isCancelled = false, isUploading = false, uploadTotal = -1, uploadIndex = -1) }
    // The album is reloaded only if at least one file was uploaded before cancellation.
    if (uploaded > 0) {
        loadAlbum(uiState.value.albumId)
    }
}
