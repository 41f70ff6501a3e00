/*
 * Captures a navigation entry's destination, arguments, id, saved state and target lifecycle. It
 * drives a lifecycle registry and a saved-state controller of its own for that entry.
 * updateLifecycle attaches and restores saved state once, then moves the registry to the lower of
 * the target and current states.
 */
package app.lambda

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.q0_2
import androidx.lifecycle.t0
import androidx.lifecycle.w_2
import callbacks.EntryCallback
import factories.LazyInitializer
import app.navigation.NavBackStackEntry
import app.navigation.NavDestination
import navigation.ViewModelStoreProvider
import registry.StateRegistryController
import savedstate.StateRegistryImpl

class NavEntryState(val entry: NavBackStackEntry) {
    val destination: NavDestination = entry.destination
    val arguments: Bundle? = entry.arguments
    var targetState: Lifecycle.State = entry.lifecycleState
    val savedStateOwner: ViewModelStoreProvider? = entry.viewModelStoreProvider
    val entryId: String = entry.id
    val savedStateBundle: Bundle? = entry.savedState
    val savedStateController =
        StateRegistryController(StateRegistryImpl(entry, EntryCallback(0, entry)))
    val lifecycleRegistry = w_2(entry, true)
    var currentState: Lifecycle.State = Lifecycle.State.INITIALIZED

    val viewModel: t0 = lazy(LazyInitializer(19)).value as t0

    /**
     * Returns a fresh copy so callers can change it without touching the entry's arguments; no
     * arguments gives null.
     */
    fun copyArguments(): Bundle? {
        val args = arguments ?: return null
        val bundle = bundleOf()
        bundle.putAll(args)
        return bundle
    }

    fun updateLifecycle() {
        // Attachment, the extra call made when a view model store provider exists, and restoring
        // the saved bundle run only on the first call.
        if (!attached) {
            (savedStateController.impl as StateRegistryImpl).performAttach()
            attached = true
            if (savedStateOwner != null) {
                q0_2.c(entry)
            }
            savedStateController.performRestore(savedStateBundle)
        }
        // the lower of the two states is applied
        if (targetState.ordinal < currentState.ordinal) {
            // Example: target RESUMED and current STARTED apply STARTED.
            lifecycleRegistry.g(targetState)
        } else {
            lifecycleRegistry.g(currentState)
        }
    }

    val viewModelLazy: Lazy<*> = lazy(LazyInitializer(20))
    var attached = false

    override fun toString(): String =
        "${NavBackStackEntry::class.simpleName}($entryId) destination=$destination"
}
