@file:Suppress("ClassName")

package ze

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

/** Channel(capacity, onBufferOverflow), under the names that R8 gave it. */
object a_2 {
    /** Bit 1 of [mask] (2, the overflow parameter's default bit) leaves the overflow to its default (SUSPEND). */
    @JvmStatic
    fun d(capacity: Int, mask: Int, onBufferOverflow: BufferOverflow?) =
        Channel<Any?>(capacity, if (mask and 2 != 0 || onBufferOverflow == null) BufferOverflow.SUSPEND else onBufferOverflow)
}
