package app.cast

import app.album.AlbumViewModel
import app.dispatch.DispatchTask
import app.io.PathUtils
import app.log.Logger2
import app.platformfile.PlatformFile
import app.time.Timestamps
import com.calrelix.sdk.cast.FileStreamingConfig
import com.calrelix.sdk.cast.ImageScaleConfig
import com.calrelix.sdk.cast.MediaResolution
import com.calrelix.sdk.cast.streamingDirectory
import common.models.MediaType
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update
import numeric.StringSplitter
import progress.Casting
import progress.Preparing

internal suspend fun CastViewModel.castFile(key: String, type: MediaType, file: PlatformFile, total: Int, index: Int) {
    val isImage = type == MediaType.PHOTO
    val isVideo = type == MediaType.VIDEO
    val streamingEngine = streamingEngine
    val log = logger
    val state = uiState
    val castVm = castViewModel
    // Without a connected device, nothing is cast and the UI state is left unchanged.
    if (castVm.deviceRepository.connectedDevice.value == null) return

    if (isImage || isVideo) {
        val pathOf = PathUtils.pathOf(file)
        val original = metadataProvider.getResolution(pathOf)

        // Without a known resolution, the original file is served unscaled.
        if (original == null) {
            state.set(null, Casting(file, total, index))
            log.warn(null) { "Could not get original resolution for ${file.fileName}, using original" }
            val playUrl = getServerManager().fileUrl(file)
            castVm.playMedia(playUrl)
            return
        } else {
            // This is the shorter side. Scaling caps it at 720 and keeps the aspect ratio. For
            // example, 1920x1080 gives a factor of 0.667 and 1280x720, and 4000x3000 gives
            // 960x720. The results are truncated by toInt.
            val maxDim = original.width.coerceAtMost(original.height)
            var scaledRes = original
            if (maxDim > 720) {
                val scaleFactor = 720.0 / maxDim
                val newWidth = (original.width * scaleFactor).toInt()
                val newHeight = (original.height * scaleFactor).toInt()
                scaledRes = original.copy(newWidth, newHeight)
            }
            state.set(null, Preparing(file, total, index))
            Logger2.verbose(log, SwitchLambda(0, original, Ref.ObjectRef<MediaResolution>().apply { element = scaledRes }))
            println("Resolution: ${original}, scaled to: ${scaledRes}")

            val playUrl = Ref.ObjectRef<Any?>()
            if (isVideo) {
                val m3u8 = streamingEngine.startFileStreaming(
                    filePath = PathUtils.pathOf(file),
                    config = FileStreamingConfig(
                        width = scaledRes.width,
                        height = scaledRes.height
                    )
                )
                val manager = getServerManager()
                playUrl.element = manager.httpUrl(StringSplitter.join(m3u8, streamingDirectory))
            } else if (isImage) {
                val imagePath = streamingEngine.scaleImage(
                    filePath = PathUtils.pathOf(file),
                    config = ImageScaleConfig(
                        width = scaledRes.width,
                        height = scaledRes.height
                    )
                )
                val manager2 = getServerManager()
                // The timestamp makes each image URL distinct, so a copy cached from an earlier
                // cast at the same path is not reused.
                playUrl.element = manager2.httpUrl(StringSplitter.join(imagePath, streamingDirectory) + "?t=" + Timestamps.now().toMillis())
            } else {
                playUrl.element = getServerManager().fileUrl(file)
            }

            state.set(null, Casting(file, total, index))
            Logger2.verbose(log, SwitchLambda(1, key, playUrl))
            castVm.playMedia(playUrl.element as String)
            return
        }
    } else {
        // Other media types are cast from the original file without scaling.
        state.set(null, Casting(file, total, index))
        Logger2.verbose(log, DispatchTask(2, type))
        val playUrl2 = getServerManager().fileUrl(file)
        castVm.playMedia(playUrl2)
        return
    }
}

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
