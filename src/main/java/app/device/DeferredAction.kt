/*
 * Wraps a shared Ref.ObjectRef and an integer kind into a no-argument function that either builds
 * a log message from the referenced value or releases that value. The ref is read when invoke
 * runs, so it sees the last value stored. Any kind other than 0 to 3 expects the element to be a
 * List.
 */
package app.device

import api.ApiNode
import resource.ResourceHandle
import util.Closeables
import java.io.Closeable
import kotlin.jvm.internal.Ref

// 根据 kind 选择对 state 中保存的对象执行的动作
class DeferredAction(
    @JvmField val state: Ref.ObjectRef<*>,
    @JvmField val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> "getWiredMac successfully read MAC from filesystem: ${state.element}"
            1 -> {
                Closeables.closeQuietly(state.element as Closeable?)
                Unit
            }
            // A null element skips release, and the result is Unit either way.
            2 -> {
                (state.element as ResourceHandle?)?.release()
                Unit
            }
            3 -> {
                val node = state.element as ApiNode?
                "getApiNodeByRegionOrTimezone return ${node?.name} based on type: ms-speech"
            }
            else ->
                "Waiting for ${(state.element as List<*>).size} API processing job(s) to complete: " +
                    (state.element as Iterable<*>).joinToString(transform = { job -> job.toString() })
        }
    }
}
