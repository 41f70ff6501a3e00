/*
 * Observes a lifecycle and, on the ON_CREATE event only, registers the given ConfigEntry with the
 * activity's onBackInvokedDispatcher; every other event is ignored.
 */
package app.dispatch2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class BackCallbackRegistrar(
    val dispatcher: ConfigEntry,
    val activity: BaseActivity
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            dispatcher.register(
                activity.onBackInvokedDispatcher
            )
        }
    }
}
