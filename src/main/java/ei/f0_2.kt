@file:Suppress("ClassName")

package ei

import kotlinx.coroutines.SupervisorJob

/** Coroutine builders, under the name that R8 gave them. */
object f0_2 {
    @JvmStatic
    fun e() = SupervisorJob()
}
