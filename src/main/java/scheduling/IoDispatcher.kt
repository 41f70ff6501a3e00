package scheduling

import kotlinx.coroutines.Dispatchers

/** The IO dispatcher. */
object IoDispatcher {
    @JvmField
    val instance = Dispatchers.IO
}
