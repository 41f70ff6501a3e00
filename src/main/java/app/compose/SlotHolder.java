/*
 * Mutable per-item record tying an index, key and content to its owning factory; keyState starts
 * null and DisposableSlot kind 0 resets it to null.
 */
package app.compose;

import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory;

public final class SlotHolder {
    public final Object content;
    public h1.g_2 keyState;
    public final Object key;
    public final LazyLayoutItemContentFactory owner;
    public int index;

    public SlotHolder(LazyLayoutItemContentFactory valueEncoder, int i, Object obj, Object obj2) {
        this.owner = valueEncoder;
        this.key = obj;
        this.content = obj2;
        this.index = i;
    }
}
