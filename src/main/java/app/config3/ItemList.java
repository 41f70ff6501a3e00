/*
 * Wraps a list of items and prints exactly as that list does, for example [a, b].
 */
package app.config3;

import java.util.ArrayList;

public final class ItemList {
    public final ArrayList items;

    public ItemList(ArrayList arrayList) {
        this.items = arrayList;
    }

    @Override
    public final String toString() {
        return this.items.toString();
    }
}
