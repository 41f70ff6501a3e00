/*
 * Keeps a navigator's back stack and its set of in-progress transitions in step with each other.
 * navigate puts each new entry into the transition set before pushing it, together with the entry
 * it covers. popBackStack hands the pop to state with a transition. onTransitionComplete later
 * takes an entry out of the transition set and caps its lifecycle at STARTED. isPopping is
 * observable state that records whether the last operation was a pop or a push.
 */
package app.compose2

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import app.navigation.KeyName
import app.navigation.NavBackStackEntry
import app.navigation.NavDestination
import app.navigation.NavOptions
import app.navigation.NavigatorBackStackHolder

@KeyName("composable")
class ComposeNavigator : NavigatorBackStackHolder() {

    /**
     * Set to true by popBackStack and back to false at the end of navigate; because it is Compose
     * state, compositions that read it recompose when it changes.
     */
    val isPopping = mutableStateOf(false)

    override fun createDestination(): NavDestination = ComposeDestination(this, DefaultContent.content)

    override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavOptions?) {
        for (entry in entries) {
            val navigatorState = state
            val backStack = navigatorState.backStack
            val transitionsInProgress = navigatorState.transitionsInProgress
            // An entry that is already transitioning and already on the back stack is left alone.
            if (transitionsInProgress.value.any { it === entry } && backStack.value.any { it === entry }) {
                continue
            }
            val previousEntry = je.q_2.I0(backStack.value) as NavBackStackEntry?
            if (previousEntry != null) {
                // When the back stack yields a previous entry, that covered entry is combined into
                // the transition set through L, so both sides of the change are tracked.
                transitionsInProgress.value = i6.x_2.L(transitionsInProgress.value, previousEntry)
            }
            transitionsInProgress.value = i6.x_2.L(transitionsInProgress.value, entry)
            navigatorState.push(entry)
        }
        isPopping.value = false
    }

    override fun popBackStack(entry: NavBackStackEntry, popUpTo: Boolean) {
        state.popWithTransition(entry, popUpTo)
        isPopping.value = true
    }

    fun onTransitionComplete(entry: NavBackStackEntry) {
        val navigatorState = state
        val transitionsInProgress = navigatorState.transitionsInProgress
        // The removal runs before the back-queue check, so the entry leaves the transition set
        // even when the check below throws.
        transitionsInProgress.value = transitionsInProgress.value - entry
        val impl = navigatorState.navController.impl
        if (!impl.backQueue.contains(entry)) {
            throw IllegalStateException("Cannot transition entry that is not in the back stack")
        }
        // Only entries still in the back queue reach this line, and their lifecycle is capped at
        // STARTED here rather than moved further.
        entry.setMaxLifecycle(Lifecycle.State.STARTED)
    }
}
