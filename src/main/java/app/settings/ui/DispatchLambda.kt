/*
 * Adapts a no-argument callback into a one-argument function, with kind choosing how the argument
 * is treated. Kinds 0 and 5 cast the argument and then ignore it. Kinds 1 to 4 pass the callback
 * and the argument to library functions. Any other kind just calls the callback.
 */
package app.settings.ui

import density.ImageDensity
import drawing.DrawingResult
import io.ktor.server.application.ApplicationCallPipeline
import io.ktor.server.application.CreatePluginUtilsKt
import io.ktor.util.collections.ConcurrentMap
import io.ktor.utils.io.ByteWriteChannelOperationsKt

/**
 * Lambda that dispatches to a callback, selected by [kind].
 */
class DispatchLambda(
    val kind: Int,
    val callback: Function0<Any?>,
) : Function1<Any?, Any?> {

    override fun invoke(p0: Any?): Any? {
        when (this.kind) {
            0 -> {
                // Used as onCheckedChange by rememberToggleSlot. A non-Boolean argument makes the
                // cast throw before the callback runs.
                val value: Any? = p0
                (value as java.lang.Boolean).booleanValue()
                callback.invoke()
                return Unit
            }
            1 -> return CreatePluginUtilsKt.c(callback, p0 as ApplicationCallPipeline)
            2 -> return CreatePluginUtilsKt.a(callback, p0 as ApplicationCallPipeline)
            3 -> return ConcurrentMap.b(p0, callback)
            4 -> return ByteWriteChannelOperationsKt.a(callback, p0 as Throwable)
            5 -> {
                // Only the callback's result matters here, and it must be a DrawingResult.
                val density: ImageDensity = p0 as ImageDensity
                return callback.invoke() as DrawingResult
            }
            else -> {
                return callback.invoke()
            }
        }
    }
}
