package vm

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Kind 2 of R8's lambda group of the screens' title bars: the help center's, with its back button. */
@Suppress("UNUSED_PARAMETER", "FunctionName")
fun ScreenContentLambda(kind: Int, onNavigateBack: () -> Any?): @Composable () -> Unit =
    { helpCenterTitleBar { onNavigateBack() }(Modifier) }
