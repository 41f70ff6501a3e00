/*
 * A navigator registered under the "dialog" key whose destinations are DialogContent. navigate
 * pushes each entry onto its state, and popBackStack pops and then marks the entries above the pop
 * point as finished transitioning.
 */
package app.compose2

import app.navigation.KeyName
import app.navigation.NavBackStackEntry
import app.navigation.NavOptions
import app.navigation.Navigator

@KeyName("dialog")
class DialogNavigator : Navigator<DialogContent>() {

    override fun createDestination(): DialogContent = DialogContent(this)

    override fun navigate(entries: List<NavBackStackEntry>, options: NavOptions?) {
        for (entry in entries) {
            state().push(entry)
        }
    }

    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        state().pop(popUpTo, savedState)

        // indexOf runs after the pop. If popUpTo is no longer on the stack it gives -1, and every
        // remaining entry is marked complete.
        var popIndex = (state().backStack.value as Iterable<NavBackStackEntry>).indexOf(popUpTo)
        (state().backStack.value as Iterable<NavBackStackEntry>).forEachIndexed { stackIndex, entry ->
            if (stackIndex > popIndex) {
                state().markTransitionComplete(entry)
            }
        }
    }
}
