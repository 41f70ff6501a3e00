package app.settings.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.config3.ItemList

/**
 * The page scaffold's helpers.
 */
object ScaffoldKt {
    /** Dismisses the message that the page shows (the first of [state]'s items). */
    @JvmStatic
    fun updateState(state: MutableState<ItemList>) {
        state.value = ItemList(ArrayList(state.value.items.drop(1)))
    }
}

/**
 * A page (as the lowered call gives it, its unused slots null): its [topBar] above its [content], and the messages of
 * [state] in a snackbar, each dismissed as it goes.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun Scaffold(
    state: MutableState<ItemList>, modifier: Any?, bottomBar: Any?, snackbarHost: Any?, floatingActionButton: Any?,
    floatingActionButtonPosition: Any?, topBar: (Composer, Int) -> Unit, containerColor: Any?, content: (Composer, Int) -> Unit,
    composer: Composer, changed: Int, changed1: Int, defaults: Int,
) {
    (@Composable {
        val snackbar = remember { SnackbarHostState() }
        val dismissed = remember { mutableStateOf(0) }
        val first = state.value.items.firstOrNull()
        LaunchedEffect(first, dismissed.value) {
            if (first != null) {
                snackbar.showSnackbar(first.toString())
                ScaffoldKt.updateState(state)
                dismissed.value = dismissed.value + 1
            }
        }
        androidx.compose.material3.Scaffold(topBar = { topBar(currentComposer, 0) }, snackbarHost = { SnackbarHost(snackbar) }) { padding ->
            Box(Modifier.padding(padding)) { content(currentComposer, 0) }
        }
    } as (Composer, Int) -> Unit)(composer, 0)
}
