/*
 * Selection node that stores each pointer event it receives in anchorState and, in its
 * constructor, delegates pointer input to a PointerInputNode carrying a SelectionCallback bound to
 * itself.
 */
package app.ui.node;

import app.textclassifier.ScrollController;

import d0.SelectionCallback;

import h2.PointerDefaults;
import h2.PointerHandler;
import h2.PointerInputNode;

import n2.BaseNode;
import n2.DrawNode;
import n2.PointerEvent;
import n2.PointerEventListener;

import z0.Marker;
import z0.MutableState;

public final class SelectionNode extends BaseNode implements DrawNode, PointerEventListener {
    public final MutableState anchorState;
    public ScrollController selectionState;

    @Override // n2.PointerEventListener
    public final void f(PointerEvent pointerEvent) {
        this.anchorState.setValue(pointerEvent);
    }

    public SelectionNode(ScrollController selectionSession) {
        this.selectionState = selectionSession;
        Marker marker = Marker.neverEqual;
        // Starts as null, so AnchorMenuHost.R throws until f stores a first event.
        this.anchorState = new MutableState(null, marker);
        SelectionCallback selectionCallback = new SelectionCallback(2, this);
        PointerHandler pointerHandler = PointerDefaults.noOpHandler;
        K0(new PointerInputNode(null, null, null, selectionCallback));
    }
}
