/*
 * Anchors a menu to the SelectionNode it was built from: R maps anchorOffset from the anchor
 * layout held in the owner's anchorState into the caller's layout, O wraps that position with
 * NetworkUtilsKt.toOffset, and H builds the filter chain from the owner.
 */
package app.ui.node;

import app.net.status.NetworkUtilsKt;

import com.google.android.gms.internal.measurement.q6_2;

import k0.FilterChain;

import l2.LayoutScope;

import o0.CastMediaHost;

import t1.Offset;

import y.Logger;

public final class AnchorMenuHost implements CastMediaHost {
    public final long anchorOffset;
    public final SelectionNode owner;

    public AnchorMenuHost(SelectionNode selectionNode, long anchorOffset) {
        this.owner = selectionNode;
        this.anchorOffset = anchorOffset;
    }

    @Override // o0.CastMediaHost
    public final FilterChain H() {
        SelectionNode selectionNode = this.owner;
        return DpadCodeDefinitionsCompanion.buildFilterChain(selectionNode);
    }

    @Override // o0.CastMediaHost
    public final Offset O(LayoutScope layoutScope) {
        return NetworkUtilsKt.toOffset(R(layoutScope), 0L);
    }

    @Override // o0.CastMediaHost
    public final long R(LayoutScope layoutScope) {
        LayoutScope layoutScope2 = (LayoutScope) this.owner.anchorState.getValue();
        // anchorState starts as null, so calling R or O before it is set logs and throws q6_2.
        if (layoutScope2 != null) {
            return layoutScope.transform(layoutScope2, this.anchorOffset);
        }
        Logger.d("Tried to open context menu before the anchor was placed.");
        throw new q6_2(0);
    }
}
