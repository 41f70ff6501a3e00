package app.settings.ui2

import androidx.compose.runtime.MutableState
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
