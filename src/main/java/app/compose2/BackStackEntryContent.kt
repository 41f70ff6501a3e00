/*
 * Renders the content for one navigation back stack entry when invoked with an animated content
 * scope, a nullable entry, a Composer and a number. If the entry is neither visible nor the
 * transition's current state, it is looked up again in the back stack list. A non-null result gets
 * its content remembered and wrapped by LocalOwnersProvider with the saveable state holder. A null
 * result renders nothing, and both paths open and close one replace group.
 */
package app.compose2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.navigation.NavBackStackEntry
import app.saveable.SaveableStateHolder
import app.saveable.SaveableStateHolderImpl

class BackStackEntryContent(
    val navigator: SeekableTransitionState<NavBackStackEntry>,
    val entry: NavBackStackEntry,
    saveableStateHolder: SaveableStateHolderImpl,
    val visible: MutableState<Boolean>,
    val backStackEntries: State<List<NavBackStackEntry>>
) : (Any?, Any?, Any?, Any?) -> Any? {
    val saveableStateHolder: SaveableStateHolder = saveableStateHolder

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, image: Any?): Any? {

        val path = p1 as AnimatedContentScope
        val entry = p2 as NavBackStackEntry?
        val target = p3 as Composer
        (image as Number).toInt()
        // True only when the seekable transition currently rests on the entry this object was
        // built for.
        val theEntry = navigator.currentState == this.entry
        var targetEntry = entry;
        if(!visible.value && !theEntry)
        {
            // Use the last visible entry equal to the shown one, or none
            targetEntry = null
            // Scanning from the end picks the last equal entry, so for a stack [A, B, A] and shown
            // entry A, index 2 wins; with no match, targetEntry stays null and nothing is drawn.
            for(pointIndex in backStackEntries.value.indices.reversed())
            {
                if(entry == backStackEntries.value[pointIndex])
                {
                    targetEntry = backStackEntries.value[pointIndex]
                    break
                }
            }
        }

        // Each branch starts a replace group with its own key, so Compose keeps the empty and
        // filled slot content apart; the single endReplaceGroup below closes whichever one was
        // opened.
        if(targetEntry == null) target.startReplaceGroup(105930796)
        else
        {
            target.startReplaceGroup(-1520603531)
            val text = Composables.rememberLambda(-1263531443, ComposeLambda(targetEntry, path), target)
            LocalOwnersProvider(targetEntry, saveableStateHolder, text, target, 384)
        }

        target.endReplaceGroup();
        return Unit
    }


}
