@file:Suppress("ClassName", "UNCHECKED_CAST")

package h1

import androidx.compose.runtime.Composer

/** Compose runtime's composable lambdas under the names that R8 gave them. */
object m_2 {
    /** The lambda that composes [block]; the group key and the composer are the lowered call's. */
    @JvmStatic
    fun c(key: Int, block: Any, composer: Composer) = block as (Composer, Int) -> Unit
}
