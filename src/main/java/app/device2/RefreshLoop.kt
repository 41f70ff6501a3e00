/*
 * Sends a remote touch at (x, startY) via the app repository: kind 0 passes false, kind 1 passes
 * true twice 60 ms apart, any other kind passes true once.
 */
package app.device2

import app.config2.AppConfigurator
import kotlinx.coroutines.delay

class RefreshLoop(
    private val kind: Int, private val x: Float, private val startY: Float
) {
    suspend fun run() = when (kind) {
        0 -> {
            AppConfigurator.getRepository().sendRemoteTouch(x, startY, false)
        }

        1 -> {
            AppConfigurator.getRepository().sendRemoteTouch(x, startY, true)
            delay(60L)
            AppConfigurator.getRepository().sendRemoteTouch(x, startY, true)
        }

        else -> {
            AppConfigurator.getRepository().sendRemoteTouch(x, startY, true)
        }
    }

}
