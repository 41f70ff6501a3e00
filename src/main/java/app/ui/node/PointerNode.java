/*
 * Pointer node that reports a position and a filter chain for a context menu. O asks hitTestLambda
 * for an offset while attached and falls back to the last good one, R gives the same offset as a
 * long, and H returns filters from a derived state created in the constructor. C0 and D0 mark the
 * shared InstallationHelper as Attached or Detached and set or clear this node as its primary.
 */
package app.ui.node;

import app.bootstrap.LayoutState;
import app.cast.SuspendBlock;
import app.firebase.installations.InstallationHelper;
import app.network2.HitTestLambda;
import app.textclassifier.SelectionCoroutine;

import k0.FilterChain;

import l2.LayoutScope;

import n2.BaseNode;
import n2.DrawNode;

import o0.CastMediaHost;

import t1.Offset;

import z0.DerivedState;
import z0.StateFactory;

public final class PointerNode extends BaseNode implements DrawNode, CastMediaHost {
    public final DerivedState cachedFilters;
    public SelectionCoroutine dragState;
    public HitTestLambda hitTestLambda;
    public SuspendBlock gestureListener;
    public Offset lastHitResult;
    public LayoutState layoutState;
    public InstallationHelper nodeState;

    @Override // o0.CastMediaHost
    public final FilterChain H() {
        return (FilterChain) this.cachedFilters.getValue();
    }

    @Override // o0.CastMediaHost
    public final Offset O(LayoutScope layoutScope) {
        // lastHitResult starts as Offset.unspecified, so a call before any successful hit test
        // returns that.
        if (!this.isAttached) {
            return this.lastHitResult;
        }
        Offset offset = (Offset) this.hitTestLambda.invoke(layoutScope);
        // A null result keeps the previous offset instead of clearing it.
        if (offset == null) {
            return this.lastHitResult;
        }
        this.lastHitResult = offset;
        return offset;
    }

    @Override // o0.CastMediaHost
    public final long R(LayoutScope layoutScope) {
        return O(layoutScope).toLong();
    }

    @Override
    public final void C0() {
        InstallationHelper pointerEnvironment = this.nodeState;
        pointerEnvironment.secondary = NodeLifecycle.Attached;
        pointerEnvironment.primary = this;
    }

    @Override
    public final void D0() {
        // primary is cleared so the InstallationHelper no longer points at this detached node.
        InstallationHelper pointerEnvironment = this.nodeState;
        pointerEnvironment.secondary = NodeLifecycle.Detached;
        pointerEnvironment.primary = null;
    }

    public PointerNode(InstallationHelper installation, SuspendBlock suspendBlock, SelectionCoroutine selectionCoroutine, HitTestLambda hitTestLambda) {
        this.nodeState = installation;
        this.gestureListener = suspendBlock;
        this.dragState = selectionCoroutine;
        this.hitTestLambda = hitTestLambda;
        this.cachedFilters = StateFactory.derivedStateOf(new io.ktor.client.engine.okhttp.b_2(24, this));
        this.lastHitResult = Offset.unspecified;
    }
}
