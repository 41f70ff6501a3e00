/*
 * Runs one of several actions when invoked, chosen by the integer kind and applied to a receiver
 * that is cast to whatever type that branch needs, so a receiver of the wrong type for its kind
 * throws ClassCastException. The actions stop a cast view and re-enable the idle timer, forward a
 * media request, wrap a view's content capture session, tear down a coroutine owner and its
 * connection, flush pending focus events through a node tree, or return the first modifier node of
 * a media holder. Side-effect branches yield Unit as the result.
 */
package app.cast

import android.os.Build
import android.view.View
import app.bootstrap.CoroutineBuilders
import app.collections.NodeSet
import app.compat.ContentViewHelper
import app.connection.CastCoroutineOwner
import app.contentcapture.ContentCaptureLookup
import app.contentcapture.ContentCaptureWrapper
import app.debug.DebugLog
import app.log.Logger2
import app.media.CastMediaHost
import app.media.MediaHolder
import com.calrelix.sdk.cast.setIdleTimerDisabled
import layout.LayoutNode
import layout.NodeTreeUtils
import modifier.Node
import modifier.node.FocusEventNode
import modifier.node.FocusState
import modifier.node.ModifierNode
import modifier.node.NodeChainHolder
import modifier.node.NodeTreeHolder

class CastActionRef(
    private val kind: Int,
    private val receiver: Any,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val vm = receiver as CastViewModel
            Logger2.info(vm.logger) { "Cast view stopped" }
            vm.stopCasting()
            // Re-enables the idle timer that FileCastCoroutine disables when a cast starts.
            setIdleTimerDisabled(false)
        }
        1 -> {
            val vm = receiver as CastViewModel
            Logger2.info(vm.logger) { "Cast view stopped" }
            vm.stopCasting()
            setIdleTimerDisabled(false)
        }
        2 -> {
            (receiver as CastMediaHost).handleMediaRequest()
        }
        3 -> {
            val view = receiver as View
            val sdkInt = Build.VERSION.SDK_INT
            // On API 30 and up the view is configured first; the capture session lookup needs API
            // 29, and below that, or with no session, the result is null.
            if (sdkInt >= 30) {
                ContentViewHelper.applyCompatConfig(view)
            }
            var result: ContentCaptureWrapper? = null
            if (sdkInt >= 29) {
                val session = ContentCaptureLookup.findContentCaptureSession(view)
                if (session != null) {
                    result = ContentCaptureWrapper(session, view)
                }
            }
            result
        }
        4 -> {
            val owner = receiver as CastCoroutineOwner
            // The scope's coroutines are cancelled first, then resources are disposed, then the
            // connection is closed.
            CoroutineBuilders.cancel(owner.coroutineScope)
            owner.disposeResources()
            owner.connectionManager.connection.close()
        }
        5 -> {
            // Dispatches focus events to the pending focus event nodes, then clears both node sets.
            val self = receiver as NodeTreeHolder
            val addedNodes: NodeSet = self.addedNodes
            val pendingNodes: NodeSet = self.pendingNodes
            val chainHolder: NodeChainHolder = self.chain

            // With no head node there is no focus target, so every pending node is told it is
            // Inactive.
            val topNode = chainHolder.head()
            if (topNode == null) {
                // No head node: dispatch Inactive focus to every pending node.
                NodeSet.forEach(pendingNodes) {
                    (it as FocusEventNode).onFocusEvent(FocusState.Inactive)
                }
            } else if (topNode.isAttached) {
                // A head added during this pass is attached before its focus state is read.
                if (addedNodes.contains(topNode)) {
                    topNode.onAttach()
                }
                val focusState = topNode.focusState

                if (!topNode.node.isAttached) {
                    DebugLog.log("visitAncestors called on an unattached node")
                }
                // Counts nodes carrying bit 0x400 met so far; while the count is 0 or 1 a pending
                // node gets the head's own state, afterwards ActiveParent. For example, the first
                // 0x400 node makes the count 1 and gets focusState, and a second one above it
                // makes it 2 and gets ActiveParent.
                var parentCount = 0
                var nodeCandidate: Node? = topNode.node
                var layoutNodeCandidate: LayoutNode? = NodeTreeUtils.layoutNodeOf(topNode)
                // Walk up through the ancestor layout nodes, visiting nodes whose kind set has 0x1400 bits.
                while (layoutNodeCandidate != null) {
                    val layoutNode = layoutNodeCandidate
                    val head = layoutNode.nodes.head
                    // Layout nodes whose aggregated child kinds lack both bits are skipped without
                    // walking their chain.
                    if ((head.aggregateChildKindSet and 0x1400) != 0) {
                        var n = nodeCandidate
                        while (n != null) {
                            val mask = n.kindSet
                            if ((mask and 0x1400) != 0) {
                                if ((mask and 0x400) != 0) parentCount++
                                if (n is FocusEventNode) {
                                    if (pendingNodes.contains(n)) {
                                        if (parentCount <= 1) {
                                            n.onFocusEvent(focusState)
                                        } else {
                                            n.onFocusEvent(FocusState.ActiveParent)
                                        }
                                        // Removing the node means it gets exactly one event here
                                        // and is left out of the Inactive sweep below.
                                        pendingNodes.remove(n)
                                    }
                                }
                            }
                            n = n.parent
                        }
                    }
                    val prev = layoutNode.parent()
                    layoutNodeCandidate = prev
                    // Moves up to the parent layout node and restarts the inner walk at that
                    // node's chain tail.
                    nodeCandidate = prev?.let { it.nodes.tail }
                }

                // Dispatch Inactive to pending nodes not reached by the ancestor walk.
                NodeSet.forEach(pendingNodes) {
                    (it as FocusEventNode).onFocusEvent(FocusState.Inactive)
                }
            }

            // The chain is reset when there is no head or its owner ended up Inactive.
            if (chainHolder.head() == null || chainHolder.owner.focusState == FocusState.Inactive) {
                chainHolder.reset()
            }
            addedNodes.clear()
            pendingNodes.clear()
            // The flag is cleared only after both node sets are emptied.
            self.isUpdating = false
        }
        else -> {
            // Every kind other than 0 through 5 lands here.
            ModifierNode.firstOf((receiver as MediaHolder).media)
        }
    }
}
