@file:Suppress("UNCHECKED_CAST")

package app.compose2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.resources.Res
import app.resources.delete
import org.jetbrains.compose.resources.stringResource

/** Composable contents about an album file that R8 merged into one class, selected by [kind]: (15) its delete icon. */
class FileContentLambda(private val kind: Int, private val file: Any) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = when (kind) {
        15 -> (@Composable { Icon(Icons.Filled.Delete, stringResource(Res.string.delete)) } as (Composer, Int) -> Unit)(composer, 0)
        else -> throw IllegalArgumentException("no lambda of kind $kind")
    }
}
