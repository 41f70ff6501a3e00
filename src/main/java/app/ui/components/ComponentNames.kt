@file:Suppress("FunctionName", "UNCHECKED_CAST", "UNUSED_PARAMETER")

package app.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/* Compose's calls in the lowered form that the markdown renderer's lambdas here make. */

fun Composer.shouldExecute(flags: Int, parametersChanged: Boolean) = shouldExecute(parametersChanged, flags)

fun Text(text: String, modifier: Modifier, style: TextStyle, composer: Composer, changed: Int, defaults: Int) =
    (@Composable { Text(text, modifier, style = style) } as (Composer, Int) -> Unit)(composer, 0)
