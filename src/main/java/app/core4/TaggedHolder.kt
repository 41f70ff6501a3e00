package app.core4

import app.config3.ToastState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The remote's session, tagged with the kind of screen that opened it: the message that its steps post for the
 * screen (none clears it).
 */
class TaggedHolder(val tag: Int) {
    val message = MutableStateFlow<ToastState?>(null)

    fun post(event: ToastState?) {
        message.value = event
    }
}
