@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE", "ClassName")

package n2

import androidx.compose.ui.node.ComposeUiNode

/**
 * The layout node's constructor and setters under the names that R8 gave them.
 */
object f_2 {
    @JvmField val b = ComposeUiNode.Constructor
    @JvmField val e_2 = ComposeUiNode.SetMeasurePolicy
    @JvmField val d = ComposeUiNode.SetResolvedCompositionLocals
    @JvmField val f = ComposeUiNode.SetCompositeKeyHash
    @JvmField val c = ComposeUiNode.SetModifier
    @JvmField val g = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
}
