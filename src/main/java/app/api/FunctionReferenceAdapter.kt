/*
 * Adapts a bound receiver into a two-argument callback chosen by kind. Kind 0 renders the
 * SearchActions receiver through the composer. Any other kind launches a SeekCoroutine on the
 * GestureHost receiver's scope using the PackedVector's bits.
 */
package app.api

import callbacks.ComposableSlot
import gestures.GestureHost
import app.gesture.SeekCoroutine
import runtime.Composer
import tasks.TaskLauncher
import units.PackedVector

class FunctionReferenceAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    val kind: Int,
) : kotlin.jvm.internal.a_2(arity, flags, owner, receiver, name, signature), ComposableSlot {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val composer = p1 as Composer?
                val changed = (p2 as Number).toInt()
                (receiver as SearchActions).render(changed, composer)
                Unit
            }
            else -> {
                val bits = (p1 as PackedVector).bits
                val host = receiver as GestureHost
                TaskLauncher.launch(host.scopeHolder.scope(), null, null, SeekCoroutine(host, bits, null, 1), 3)
                Unit
            }
        }
    }
}
