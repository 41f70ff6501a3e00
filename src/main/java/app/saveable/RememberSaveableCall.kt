@file:Suppress("UNCHECKED_CAST")

package app.saveable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.rememberSaveable

/** Compose's `rememberSaveable` as the lowered code calls it, under the name that R8 gave it. */
object RememberSaveable {
    @JvmStatic
    fun rememberSaveable(inputs: Array<Any?>, init: () -> Any?, composer: Composer, changed: Int): Any? =
        (@Composable { rememberSaveable(*inputs) { init()!! } } as (Composer, Int) -> Any?)(composer, 0)
}
