/*
 * Builds a static int table, one slot per Handle constant, whose slots take the values 1 to 3.
 * Each store is guarded, so a missing enum constant leaves its slot at 0 and does not fail class
 * initialization.
 */
package app.textclassifier;

import androidx.compose.foundation.text.Handle;

public abstract class CursorSwitchMaps {
    public static final int[] HANDLE_KIND_MAP;

    static {
        // Sized to the Handle count. Slots never written stay 0.
        int[] map = new int[Handle.values().length];
        try {
            Handle kind = Handle.Cursor;
            map[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            Handle kind = Handle.Cursor;
            map[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            Handle kind = Handle.Cursor;
            map[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        HANDLE_KIND_MAP = map;
    }
}
