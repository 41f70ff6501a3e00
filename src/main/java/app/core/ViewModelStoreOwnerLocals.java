/*
 * Holds a static DragState built with IndexedSupplier(0) and resolves the current c1_2 owner from
 * it. The owner is read from that local through the ActionType, and a null result falls back to a
 * value obtained from the current View.
 */
package app.core;

import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.c1_2;
import androidx.lifecycle.q0_2;

import runtime.ActionType;
import runtime.DragState;

public abstract class ViewModelStoreOwnerLocals {
    public static final DragState viewModelStoreOwnerLocal;

    static {
        IndexedSupplier indexedSupplier = new IndexedSupplier(0);
        viewModelStoreOwnerLocal = new DragState(indexedSupplier);
    }

    public static c1_2 currentViewModelStoreOwner(ActionType actionType) {
        c1_2 owner = (c1_2) actionType.consume(viewModelStoreOwnerLocal);
        if (owner == null) {
            // Each branch opens a group with its own fixed key, and the single endGroup(false)
            // below closes whichever one was opened, so every path opens exactly one group.
            actionType.startGroup(1260197608);
            // Fall back to the owner attached to the current view tree.
            owner = q0_2.e((View) actionType.consume(AndroidCompositionLocals_androidKt.f));
        } else {
            actionType.startGroup(1260196492);
        }
        actionType.endGroup(false);
        return owner;
    }
}
