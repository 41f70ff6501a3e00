@file:Suppress("ClassName", "UNCHECKED_CAST")

package i7

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import coil3.compose.AsyncImage

/** Coil's AsyncImage under the name that R8 gave it, as the lowered code calls it. */
object k_2 {
    @JvmStatic
    fun b(model: Any?, description: String?, modifier: Modifier, onLoading: (Any?) -> Unit, onError: (Any?) -> Unit, composer: Composer, changed: Int, default: Int) {
        (@Composable { AsyncImage(model, description, modifier, onLoading = onLoading, onError = onError) } as (Composer, Int) -> Unit)(composer, 0)
    }
}
