package z0

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Compose's `mutableStateOf`, under the name that R8 gave it. */
object StateFactory {
    @JvmStatic
    fun of(value: Any?): MutableState<Any?> = mutableStateOf(value)
}

/** Compose's state holder, under the name that R8 gave it. */
typealias t0 = MutableState<Any?>
