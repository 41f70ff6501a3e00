@file:Suppress("ClassName", "FunctionName")

package w0

import androidx.compose.runtime.Composer
import zm.ManualScreen
import zm.ManualViewModel

/** Kind 5 of R8's restart lambdas: composes the manual page again with its arguments. */
@Suppress("UNUSED_PARAMETER")
fun l0_2(changed: Int, kind: Int, viewModel: ManualViewModel, onNavigateBack: Function0<Any?>): (Composer, Int) -> Unit =
    { composer, _ -> ManualScreen(viewModel, onNavigateBack, composer, changed or 1) }
