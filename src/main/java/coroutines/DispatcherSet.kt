package coroutines

import kotlinx.coroutines.Dispatchers

/** The dispatchers of work that outlives a screen. */
object DispatcherSet {
    @JvmField
    val background = Dispatchers.Default
}
