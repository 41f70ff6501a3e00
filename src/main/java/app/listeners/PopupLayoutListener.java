/*
 * Keeps a shown popup in step with its window's layout. On each global layout, it either shows the
 * popup again so it follows its anchor, or dismisses it once the anchor is missing or not shown.
 * Mode 0 handles a dropdown holding a list of menu entries, each shown again; other modes handle a
 * submenu with one window. Modal popups are left alone.
 */
package app.listeners;

import android.view.View;
import android.view.ViewTreeObserver;

import app.menu.DropDownWindow;

import java.util.ArrayList;

public final class PopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int mode;
    public final PopupHost owner;

    public PopupLayoutListener(PopupHost popupHost, int mode) {
        this.mode = mode;
        this.owner = popupHost;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        switch (this.mode) {
            case 0:
                DropdownPopup dropdown = (DropdownPopup) this.owner;
                ArrayList<MenuItemEntry> entries = dropdown.showingMenus;
                // Only the first entry's modal flag is checked, and an empty list leads to no
                // action.
                if (dropdown.isShowing() && entries.size() > 0 && !entries.get(0).menuPopup.modal) {
                    View view = dropdown.shownAnchor;
                    if (view != null && view.isShown()) {
                        for (MenuItemEntry entry : entries) {
                            entry.menuPopup.show();
                        }
                        return;
                    }
                    dropdown.dismiss();
                    return;
                }
                return;
            default:
                SubmenuPopup submenu = (SubmenuPopup) this.owner;
                DropDownWindow window = submenu.popupWindow;
                if (submenu.isShowing() && !window.modal) {
                    View view2 = submenu.shownAnchor;
                    if (view2 != null && view2.isShown()) {
                        window.show();
                        return;
                    }
                    submenu.dismiss();
                    return;
                }
                return;
        }
    }
}
