/*
 * Pairs a shown menu list window with its menu source and an int position, forming one entry in a
 * dropdown's list of showing menus.
 */
package app.listeners;

import app.menu.MenuListWindow;

public final class MenuItemEntry {
    public final MenuListWindow menuPopup;
    public final MenuSource menuSource;
    public final int position;

    public MenuItemEntry(MenuListWindow menuPopup, MenuSource menuSource, int position) {
        this.menuPopup = menuPopup;
        this.menuSource = menuSource;
        this.position = position;
    }
}
