@file:Suppress("ClassName")

package li

import kotlinx.coroutines.Dispatchers

/** The IO dispatcher, under the name that R8 gave its scheduler. */
object d_2 {
    @JvmField
    val o = Dispatchers.IO
}
