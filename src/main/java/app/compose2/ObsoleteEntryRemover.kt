/*
 * Cleans up after a navigation transition once it has settled. Cleanup runs only when the
 * transition's current and target states match, and also requires either no current entry in the
 * controller or a target equal to the captured entry. It then marks every entry in the state's
 * list as transition-complete. After that it trims the float map down to the target's id.
 */
package app.compose2

import androidx.collection.MutableObjectFloatMap
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.State
import app.navigation.NavBackStackEntry
import app.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope

class ObsoleteEntryRemover : suspend (CoroutineScope) -> Unit {
    val navigator: Transition<NavBackStackEntry>;

    val backStack: MutableObjectFloatMap<String>;

    val currentEntry: NavBackStackEntry;

    val entryMap: ComposeNavigator

    val entries: State<List<NavBackStackEntry>>

    val owner: NavHostController


    constructor(
        navigator: Transition<NavBackStackEntry>,
        owner: NavHostController,
        currentEntry: NavBackStackEntry,
        backStack: MutableObjectFloatMap<String>,
        entries: State<List<NavBackStackEntry>>,
        entryMap: ComposeNavigator

    ) {
        this.navigator = navigator;
        this.backStack = backStack;
        this.currentEntry = currentEntry;
        this.entryMap = entryMap;
        this.entries = entries;
        this.owner = owner;
    }

    override suspend fun invoke(scope: CoroutineScope) {

        val tempSlot =  navigator.currentState
           val currentSlot = navigator.targetState
        if(tempSlot == currentSlot) {
            val chosenCurrentEntry = owner.currentBackStackEntry;
            // With no current entry the check passes; otherwise, after a transition that settled
            // on entry B, it passes only if this remover was built for B.
            val currentMeetsVerificationRules = (chosenCurrentEntry == null) || currentSlot == currentEntry
            if(currentMeetsVerificationRules) {
                // Each entry in the list as it stands at this moment is marked complete, not just
                // the target.
                for (trailerObject in entries.value) entryMap.state.markTransitionComplete(trailerObject);
                // Keep only the value stored for the target entry's id
                backStack.removeIf { key, _ -> key != navigator.targetState.id }
            }
        }
    }

}
