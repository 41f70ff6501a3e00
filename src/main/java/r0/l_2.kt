@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "ClassName")

package r0

import androidx.compose.runtime.Composer
import androidx.compose.ui.node.ComposeUiNode
import z0.q_2

/**
 * Code that R8 outlined from several places into one class: here, setting a layout node's key
 * hash and then reconciling it.
 */
object l_2 {
    @JvmStatic
    fun u(hash: Int, composer: Composer, setKeyHash: ComposeUiNode.(Int) -> Unit, applyComposer: Composer, apply: ComposeUiNode.() -> Unit) {
        q_2.x(composer, hash, setKeyHash)
        q_2.C(applyComposer, apply)
    }

    /** Outlined concatenation: [text] followed by [value]. */
    @JvmStatic
    fun h(value: Int, text: String): String = text + value

    /** Outlined concatenation: [builder] followed by four more parts. */
    @JvmStatic
    fun q(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?): String =
        builder.append(first).append(second).append(third).append(fourth).toString()

    /** Outlined concatenation of three parts. */
    @JvmStatic
    fun m(first: String?, second: String?, third: String?): String = first + second + third
}
