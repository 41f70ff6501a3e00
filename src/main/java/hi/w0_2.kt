@file:Suppress("ClassName")

package hi

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/** MutableStateFlow(value), MutableSharedFlow and receiveAsFlow, under the names that R8 gave them. */
object w0_2 {
    fun <T> b(value: T) = MutableStateFlow(value)

    /** MutableSharedFlow(replay); bit 2 of [mask] (4, the overflow parameter's default bit) leaves the overflow to its default (SUSPEND). */
    @JvmStatic
    fun a(replay: Int, mask: Int, onBufferOverflow: BufferOverflow?) =
        MutableSharedFlow<Any?>(replay, 0, if (mask and 4 != 0 || onBufferOverflow == null) BufferOverflow.SUSPEND else onBufferOverflow)

    @JvmStatic
    fun <T> p(channel: ReceiveChannel<T>) = channel.receiveAsFlow()
}
