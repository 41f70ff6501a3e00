package app.compose;

/**
 * index can change later while the other fields cannot. keyState starts null and is reset to null
 * on disposal.
 */
public final class SlotHolder {
    public final Object content;
    public h1.g_2 keyState;
    public final Object key;
    public final ValueEncoder owner;
    public int index;

    public SlotHolder(ValueEncoder valueEncoder, int i, Object obj, Object obj2) {
        this.owner = valueEncoder;
        this.key = obj;
        this.content = obj2;
        this.index = i;
    }
}
