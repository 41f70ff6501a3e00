@file:Suppress("FunctionName")

package app.sync

import com.aallam.openai.api.http.Timeout
import kotlin.time.Duration

/** A REST client's timeouts as the app's calls give them: [defaults] marks those left at their defaults. */
fun TimeoutSettings(defaults: Int, socket: Duration) = Timeout(socket = socket)
