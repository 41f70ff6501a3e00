package scopes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The background scope that preference reads and writes run in, made on first use.
 */
object ScopeHolder {
    val scope = lazy { CoroutineScope(Dispatchers.IO + SupervisorJob()) }
}
