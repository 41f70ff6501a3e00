/*
 * Builds and refreshes an AiState node from enabled, layout, shape and source. update copies those
 * values onto an existing node. It invalidates only when enabled changes, then passes layout and
 * shape to configure next to fixed placeholders.
 */
package app.layout2

import modifier.Node
import node.NodeSpec
import node.NodeTreeUtils
import config.Config
import input.Key

/**
 * Node spec for [AiState]. The node is always configured as enabled and keeps
 * its own [AiState.dispatchTask] on update.
 */
class ScrollNodeSpec(
    val enabled: Boolean,
    val layout: Key?,
    val shape: Config,
    val source: (Boolean) -> Unit,
) : NodeSpec() {

    /**
     * The four values go straight to the constructor; no invalidation happens on create.
     */
    override fun create(): Node = AiState(enabled, layout, shape, source)

    override fun update(node: Node) {
        val aiState = node as AiState
        if (aiState.enabled != enabled) {
            aiState.enabled = enabled
            NodeTreeUtils.invalidateNode(aiState)
        }
        // source is replaced on every update, even when unchanged, and before configure runs.
        aiState.source = source
        aiState.configure(
            layout,
            null,
            false,
            true,
            null,
            shape,
            aiState.dispatchTask
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A subclass instance never equals this one. source is compared by identity, so an
        // equal-looking new lambda still counts as a change.
        if (other == null || javaClass != other.javaClass) return false
        other as ScrollNodeSpec
        return enabled == other.enabled &&
            layout == other.layout &&
            shape == other.shape &&
            source === other.source
    }

    override fun hashCode(): Int {
        var result = enabled.hashCode()
        result = 31 * result + (layout?.hashCode() ?: 0)
        // fixed slots: an always-null value, an always-false and an always-true flag
        result = 31 * result
        result = 31 * result + false.hashCode()
        result = 31 * result + true.hashCode()
        result = 31 * result + shape.hashCode()
        // Equal specs share the same source object, so this hash agrees with equals.
        result = 31 * result + source.hashCode()
        return result
    }
}
