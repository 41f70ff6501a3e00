/*
 * Casts the files as photos to the connected device in a repeating cycle, one every delay
 * milliseconds, with the idle timer disabled while the loop runs.
 */
package app.cast

import app.platformfile.PlatformFile
import com.calrelix.sdk.cast.setIdleTimerDisabled
import common.models.MediaType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CastViewModel.runIdleTimer(scope: CoroutineScope, files: List<PlatformFile>, delay: Long) {
    try {
        setIdleTimerDisabled(true)
        var index = 0
        while (scope.isActive) {
            // The loop ends as soon as no device is connected, and the finally block still
            // re-enables the idle timer.
            val deviceId = getConnectedDeviceId() ?: break
            // Wraps around the list: with 3 files, index 4 casts files[1].
            val file = files[index % files.size]
            castFile(deviceId, MediaType.PHOTO, file, files.size, index)
            delay(delay)
            index++
        }
    } finally {
        setIdleTimerDisabled(false)
    }
}
