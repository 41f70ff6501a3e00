package app.cast

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import common.models.LocalStrings

/** The voice dialog's button labels (kinds 25 close, 26 help, 27 retry), as content lambdas. */
@Suppress("UNCHECKED_CAST")
fun LambdaSwitch(lambdaId: Int): (Any?, Composer, Int) -> Unit = { _, composer, _ ->
    val key = when (lambdaId) {
        25 -> "close"
        26 -> "help"
        else -> "retry_result"
    }
    (@Composable { Text(LocalStrings.translate(key)) } as (Composer, Int) -> Unit)(composer, 0)
}
