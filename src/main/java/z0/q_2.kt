@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "ClassName")

package z0

import androidx.compose.runtime.Composer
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
}
