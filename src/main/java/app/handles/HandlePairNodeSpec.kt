/*
 * Describes a HandlePairNode by two optional functions, which create copies into a new node and
 * update copies onto an existing one.
 */
package app.handles

import modifier.Node
import node.NodeSpec

class HandlePairNodeSpec(
    val first: ((Any?) -> Any?)?,
    val second: ((Any?) -> Any?)?,
) : NodeSpec() {

    override fun create(): Node {
        return HandlePairNode().apply {
            this.first = this@HandlePairNodeSpec.first
            this.second = this@HandlePairNodeSpec.second
        }
    }

    override fun update(node: Node) {
        // Any node other than a HandlePairNode makes this cast throw ClassCastException.
        val handlePairNode = node as HandlePairNode
        handlePairNode.first = first
        handlePairNode.second = second
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HandlePairNodeSpec) return false
        // Compared by identity, so specs match only when they hold the same function instances;
        // hashCode uses each function's own hash, or 0 for null.
        if (first !== other.first) return false
        return second === other.second
    }

    override fun hashCode(): Int {
        var result = first?.hashCode() ?: 0
        result = 31 * result + (second?.hashCode() ?: 0)
        return result
    }
}
