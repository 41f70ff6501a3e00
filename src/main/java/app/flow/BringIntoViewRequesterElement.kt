/*
 * Links modifier nodes to a BringIntoViewRequesterImpl; elements with the same requester compare
 * equal, so only a new requester triggers update().
 */
package app.flow

import androidx.compose.ui.node.ModifierNodeElement

internal class BringIntoViewRequesterElement(
    val requester: BringIntoViewRequesterImpl
) : ModifierNodeElement<BringIntoViewRequesterNode>() {
    override fun create(): BringIntoViewRequesterNode {
        return BringIntoViewRequesterNode().also { it.requester = requester }
    }

    override fun update(node: BringIntoViewRequesterNode) {
        // Removes the node from its old requester's list before adding it to the new one.
        node.requester?.requesters?.remove(node)
        requester.requesters += node
        node.requester = requester
    }

    override fun equals(other: Any?): Boolean {
        return this === other || (other is BringIntoViewRequesterElement && requester == other.requester)
    }

    override fun hashCode(): Int = requester.hashCode()
}
