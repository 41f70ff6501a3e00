@file:Suppress("ClassName")

package hi

import kotlinx.coroutines.flow.MutableStateFlow

/** MutableStateFlow(value), under the names that R8 gave it. */
object w0_2 {
    fun <T> b(value: T) = MutableStateFlow(value)
}
