@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "ClassName")

package z0

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.node.ComposeUiNode

/**
 * Compose runtime statics that R8 merged into one class: the node updates, flags and state that
 * the lowered Compose code calls under this name.
 */
object q_2 {
    @JvmStatic
    fun <V> G(value: V, block: ComposeUiNode.(V) -> Unit, composer: Composer) = Updater<ComposeUiNode>(composer).set(value, block)

    @JvmStatic
    fun x(composer: Composer, value: Int, block: ComposeUiNode.(Int) -> Unit) = Updater<ComposeUiNode>(composer).set(value, block)

    @JvmStatic
    fun C(composer: Composer, block: ComposeUiNode.() -> Unit) = Updater<ComposeUiNode>(composer).reconcile(block)

    @JvmStatic
    fun J(flags: Int): Int = updateChangedFlags(flags)

    @JvmStatic
    fun <T> z(value: T) = mutableStateOf(value)

    /** LaunchedEffect of [key] running [block], a suspend lambda. */
    @JvmStatic
    fun h(key: Any?, block: (Any?, Any?) -> Any?, composer: Composer) =
        (@Composable { LaunchedEffect(key, block as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composer, 0)

    /** DisposableEffect of [key] with [effect]. */
    @JvmStatic
    fun d(key: Any?, effect: (Any?) -> Any?, composer: Composer) =
        (@Composable { DisposableEffect(key, effect as DisposableEffectScope.() -> DisposableEffectResult) } as (Composer, Int) -> Unit)(composer, 0)

    /** The state of [flow]'s values. */
    @JvmStatic
    fun <T> o(flow: StateFlow<T>, composer: Composer): State<T> =
        (@Composable { flow.collectAsState() } as (Composer, Int) -> State<T>)(composer, 0)
}
