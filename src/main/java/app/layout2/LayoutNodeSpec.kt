/*
 * Builds and refreshes a DeviceType node from one spec. A new spec value reaches an existing node
 * only through update, which runs configure every time. The constructor and configure always get
 * null, false and null in the same fixed positions.
 */
package app.layout2

import modifier.Node
import node.NodeSpec
import node.NodeTreeUtils
import config.Config
import input.Key

/**
 * Node spec for [DeviceType]. A change of [enabled] is written to the node and
 * invalidates it; the rest is passed on through [DeviceType.configure].
 */
class LayoutNodeSpec(
    val enabled: Boolean,
    val layout: Key?,
    val expanded: Boolean,
    val density: Config,
    val factory: () -> Unit,
) : NodeSpec() {

    override fun create(): Node {
        // create sets enabled directly and does not call invalidateNode; only update invalidates.
        val deviceType = DeviceType(layout, null, false, expanded, null, density, factory)
        deviceType.enabled = enabled
        return deviceType
    }

    override fun update(node: Node) {
        val deviceType = node as DeviceType
        // Invalidation runs only when enabled actually flips, e.g. true to false; an unchanged
        // value skips it, but configure below still runs.
        if (deviceType.enabled != enabled) {
            deviceType.enabled = enabled
            NodeTreeUtils.invalidateNode(deviceType)
        }
        deviceType.configure(
            layout,
            null,
            false,
            expanded,
            null,
            density,
            factory
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because javaClass must match, a subclass instance never equals this one. factory is
        // compared with ===, so a new lambda instance with the same body makes two specs unequal.
        if (other == null || javaClass != other.javaClass) return false
        other as LayoutNodeSpec
        return enabled == other.enabled &&
            layout == other.layout &&
            expanded == other.expanded &&
            density == other.density &&
            factory === other.factory
    }

    override fun hashCode(): Int {
        var result = enabled.hashCode()
        result = 31 * result + (layout?.hashCode() ?: 0)
        // fixed slots: an always-null value and an always-false flag
        result = 31 * result
        result = 31 * result + false.hashCode()
        result = 31 * result + expanded.hashCode()
        result = 31 * result + density.hashCode()
        // Specs that are equal share the same factory object, so its hash agrees with the ===
        // check in equals.
        result = 31 * result + factory.hashCode()
        return result
    }
}
