@file:Suppress("ClassName")

package ei

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Coroutine builders, under the name that R8 gave them. */
object f0_2 {
    @JvmStatic
    fun e() = SupervisorJob()

    /** launch, with its context and start left to their defaults (mask 3). */
    @JvmStatic
    fun B(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, mask: Int) =
        scope.launch(block = block)
}
