/*
 * Dispose callbacks chosen by kind, each undoing what an effect set up. They finish a dialog
 * entry's transition, save a state registry, detach an observer, or remove a lifecycle observer
 * and detach a held handle.
 */
package app.compose2

import androidx.lifecycle.LifecycleOwner
import app.animation.ObservingHolder
import app.backnav.CollectionHandle
import app.lifecycleobservers.LifecycleCallback
import app.navigation.NavBackStackEntry
import app.runtime.DisposableEffectResult
import app.saveable.StateRegistry
import app.saveable.StateRegistryHolder
import app.snapshots.StateList
import kotlin.jvm.internal.Ref

class DisposeHandle(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : DisposableEffectResult {

    /**
     * Reorders its arguments into the fields and fixes kind to 2.
     */
    constructor(third: StateList, first: Any?, second: ObservingHolder) : this(first, second, third, 2)

    override fun dispose() {
        when (kind) {
            0 -> { // DisposeDialogTransition
                val owner = first as DialogNavigator
                val entry = second as NavBackStackEntry
                owner.state().markTransitionComplete(entry)
                (third as StateList).remove(entry)
            }

            1 -> { // saves the registry state when it is still the current one
                val store = first as StateRegistryHolder
                val key = second
                val current = store.map[key]
                val holder2 = third as StateRegistry?
                if (current !== holder2) return
                val stateMap = holder2!!.saveState()
                if (stateMap.isEmpty()) {
                    store.registry.remove(key)
                } else {
                    store.registry[key] = stateMap
                }
            }

            2 -> { // DetachObserver
                val id = first
                val observable = third as StateList
                // The id leaves the list before the observer stops observing it.
                observable.remove(id)
                (second as ObservingHolder).observer.unobserve(id)
            }

            else -> { // RemoveLifecycleObserver
                val lifecycle = (first as LifecycleOwner).lifecycle
                lifecycle.removeObserver(second as LifecycleCallback)
                // A null element means there is nothing to detach.
                val weakRef = (third as Ref.ObjectRef<*>).element as CollectionHandle?
                weakRef?.detach()
            }
        }
    }
}
