@file:Suppress("ClassName")

package ei

import kotlinx.coroutines.Dispatchers

/** The coroutine dispatchers, under the name that R8 gave them. */
object q0_2 {
    @JvmField
    val b = Dispatchers.IO
}
