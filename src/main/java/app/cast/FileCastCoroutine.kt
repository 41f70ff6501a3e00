/*
 * Starts casting the first file in the list to the connected device, as audio for kind 0 and as
 * video for any other kind. An empty list does nothing. A null device id skips the wake lock, the
 * idle timer change and the cast.
 */
package app.cast

import app.config2.CastDispatchers
import app.log.Logger2
import app.platformfile.PlatformFile
import com.calrelix.sdk.cast.setIdleTimerDisabled
import common.models.MediaType

class FileCastCoroutine(
    private val kind: Int,
    private val files: List<PlatformFile>,
    private val session: CastViewModel,
) {
    suspend fun run() {
        // Kind 0 maps to tag 1, and any other kind maps to tag 2.
        val tag = if (kind == 0) 1 else 2
        val mediaType = if (kind == 0) MediaType.AUDIO else MediaType.VIDEO
        if (files.isNotEmpty()) {
            // FileListLogger's text for the tag (a merged class that does not compile)
            Logger2.verbose(CastDispatchers.logger) { "start playing ${if (tag == 1) "audio" else "video"}: " + files[0] }
            val first = files[0]
            session.getConnectedDeviceId()?.let { deviceId ->
                session.acquireWakeLock()
                setIdleTimerDisabled(true)
                session.castFile(deviceId, mediaType, first, 1, 1)
            }
        }
    }
}
