/*
 * Dispose callback that releases one object held in target, chosen by kind. Depending on kind, it
 * clears a slot's key state or a list's selection, marks a wrapper disposed, or closes a resource.
 * Other kinds finish an action mode or dismiss popups. The default kind launches a coroutine in a
 * scope derived from a view model. Nullable fields are checked first, so an object with nothing
 * attached only has its fields reset.
 */
package app.compose;

import android.view.ActionMode;

import app.adapter.f3_2;

import z0.e0_2;

public final class DisposableSlot implements e0_2 {
    public final int kind;
    public final Object target;

    public DisposableSlot(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void dispose() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((SlotHolder) obj).keyState = null;
                return;
            case 1:
                ListHolder listHolder = (ListHolder) obj;
                // The selection is deactivated before it is dropped, so anything still holding the
                // handle sees active false.
                SelectionHandle selection = listHolder.selection;
                if (selection != null) {
                    selection.active = false;
                }
                listHolder.selection = null;
                return;
            case 2:
                ((SourceWrapper) obj).disposed = true;
                return;
            case 3:
                ((s0.o0_2) obj).o();
                return;
            case 4:
                gd.d_2 instance = gd.d_2.a;
                // Stores target, as a no-argument function, into the f field of gd.d_2.f.
                gd.d_2.f.f = (xe.a_2) obj;
                return;
            case 5:
                m0.g_2 actionModeState = (m0.g_2) obj;
                l1.s_2 selectionController = actionModeState.e;
                // Pending work h runs through a() before the controller's own a(). The action mode
                // is then finished and its reference cleared, so a second dispose skips finish.
                b.u_2 pending = selectionController.h;
                if (pending != null) {
                    pending.a();
                }
                selectionController.a();
                ActionMode actionMode = actionModeState.h;
                if (actionMode != null) {
                    actionMode.finish();
                }
                actionModeState.h = null;
                return;
            case 6:
                o0.b_2 resource = (o0.b_2) ((o0.c_2) obj).c.getValue();
                if (resource != null) {
                    resource.close();
                    return;
                }
                return;
            case 7:
                ((o2.n1_2) obj).o.invoke();
                return;
            case 8:
                // After dismissing, the anchor view's p is released and nulled, then a layout is
                // requested.
                o3.u_2 anchorPopup = (o3.u_2) obj;
                anchorPopup.dismiss();
                o3.s_2 anchorView = anchorPopup.u;
                f3_2 releasable = anchorView.p;
                if (releasable != null) {
                    releasable.a();
                }
                anchorView.p = null;
                anchorView.requestLayout();
                return;
            case 9:
                // Same release as kind 8, but on the popup view itself; afterwards its q0_2
                // association is cleared and it is removed from B immediately.
                o3.w_2 composePopupView = (o3.w_2) obj;
                f3_2 releasable2 = composePopupView.p;
                if (releasable2 != null) {
                    releasable2.a();
                }
                composePopupView.p = null;
                composePopupView.requestLayout();
                androidx.lifecycle.q0_2.h(composePopupView, null);
                composePopupView.B.removeViewImmediate(composePopupView);
                return;
            default:
                wm.r_2 viewModel = (wm.r_2) obj;
                viewModel.getClass();
                // Launches a CoroutineBody and returns without waiting for it.
                ei.f0_2.B(androidx.lifecycle.q0_2.g(viewModel), null, null, new CoroutineBody(3000, "", null), 3);
                return;
        }
    }
}
