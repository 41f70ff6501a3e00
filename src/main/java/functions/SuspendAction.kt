package functions

import kotlinx.coroutines.CoroutineScope

/** A task that a view model launches in its scope. */
typealias SuspendAction = suspend CoroutineScope.() -> Unit
