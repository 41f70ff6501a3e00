package channels

import kotlinx.coroutines.channels.Channel

/** Channels, as the lowered code creates them (the default arguments marked in [mask]). */
object ChannelFactory {
    @JvmStatic
    fun create(capacity: Int, mask: Int, onUndelivered: ((Any?) -> Unit)?): Channel<Any?> = Channel(capacity, onUndeliveredElement = onUndelivered)
}
