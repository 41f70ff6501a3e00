/*
 * Casts one media file to the selected device by turning it into a URL the device can fetch and
 * handing that URL to MediaTransport. Photos and videos with a known resolution are scaled first,
 * so that their shorter side is at most 720 pixels. Videos are then streamed by the streaming
 * engine as an m3u8 playlist, and photos are rescaled to an image file; both are served through
 * the server manager's httpUrl. Files without a resolution, and all other media types, are cast
 * unchanged from fileUrl. The UI state moves to Preparing before any scaling and to Casting just
 * before the URL is sent, and CastResolveCoroutine runs the same call as a suspend lambda in a
 * coroutine scope.
 */
package app.cast

import app.io.PathUtils
import app.cast.castFile as resolveAndCast
import app.log.Logger2
import app.platformfile.PlatformFile
import app.platformfile.fileName
import app.time.Timestamps
import com.calrelix.sdk.cast.FileStreamingConfig
import com.calrelix.sdk.cast.ImageScaleConfig
import com.calrelix.sdk.cast.MediaResolution
import com.calrelix.sdk.cast.streamingDirectory
import common.models.MediaType
import kotlin.jvm.internal.Ref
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
    // Returns before any state change when no device is selected; within this function, key only
    // appears in the log message.
    if (castVm.repository.selectedDevice.value == null) return

    if (isImage || isVideo) {
        val pathOf = PathUtils.pathOf(file)
        val original = metadataProvider.getResolution(pathOf)

        // Without a resolution no scale can be computed, so the original file URL is cast and the
        // Preparing state is skipped.
        if (original == null) {
            state.updateState(null, Casting(file, total, index))
            log.warn(null) { "Could not get original resolution for ${file.fileName}, using original" }
            val playUrl = getServerManager().fileUrl(file)
            castVm.MediaTransport(playUrl)
            return
        } else {
            // Holds the shorter side: 1440x2560 gives 1440, factor 0.5 and a 720x1280 result,
            // while sizes of 720 or less keep the original.
            val maxDim = original.width.coerceAtMost(original.height)
            var scaledRes = original
            if (maxDim > 720) {
                val scaleFactor = 720.0 / maxDim
                val newWidth = (original.width * scaleFactor).toInt()
                val newHeight = (original.height * scaleFactor).toInt()
                scaledRes = original.copy(newWidth, newHeight)
            }
            state.updateState(null, Preparing(file, total, index))
            Logger2.verbose(log) { "Resolution: $original, scaled to: $scaledRes" }
            println("Resolution: ${original}, scaled to: ${scaledRes}")

            // The URL is filled in by whichever branch runs and is read once when the transport is
            // set.
            val playUrl = Ref.ObjectRef<Any?>()
            if (isVideo) {
                val m3u8 = streamingEngine.startFileStreaming(
                    input = PathUtils.pathOf(file),
                    outputConfig = FileStreamingConfig(
                        width = scaledRes.width,
                        height = scaledRes.height
                    )
                )
                val manager = getServerManager()
                playUrl.element = manager.httpUrl(StringSplitter.join(m3u8, streamingDirectory))
            } else if (isImage) {
                val imagePath = streamingEngine.scaleImage(
                    input = PathUtils.pathOf(file),
                    outputConfig = ImageScaleConfig(
                        width = scaledRes.width,
                        height = scaledRes.height
                    )
                )
                val manager2 = getServerManager()
                // The millisecond timestamp query makes the URL differ on each call, even when the
                // scaled image path is the same.
                playUrl.element = manager2.httpUrl(StringSplitter.join(imagePath, streamingDirectory) + "?t=" + Timestamps.now().toMillis())
            } else {
                playUrl.element = getServerManager().fileUrl(file)
            }

            state.updateState(null, Casting(file, total, index))
            Logger2.verbose(log) { "SetAVTransportURI: ${playUrl.element} on device: $key" }
            castVm.MediaTransport(playUrl.element as String)
            return
        }
    } else {
        state.updateState(null, Casting(file, total, index))
        Logger2.verbose(log) { "media type: $type, try to cast directly" }
        val playUrl2 = getServerManager().fileUrl(file)
        castVm.MediaTransport(playUrl2)
        return
    }
}

/** Casts [file] as the castFile extension above does (resolved, scaled or streamed), in the cast view model's scope. */
class CastResolveCoroutine(
    private val model: CastViewModel,
    private val type: MediaType,
    private val file: PlatformFile,
    private val total: Int,
    private val index: Int,
    private val key: String,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Forwards the stored fields in the extension's own parameter order, with key first.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = model.resolveAndCast(key, type, file, total, index)
}
