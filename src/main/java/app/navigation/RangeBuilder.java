/*
 * Mutable builder that owns a fresh SpanState; index, both offsets and state start at -1 rather
 * than Java's default 0.
 */
package app.navigation;

public final class RangeBuilder {
    public final SpanState info;
    public boolean hasStart;
    public boolean hasEnd;
    public String label;
    public boolean enabled;
    public int state;

    public RangeBuilder() {
        SpanState spanState = new SpanState();
        spanState.index = -1;
        spanState.startOffset = -1;
        spanState.endOffset = -1;
        this.info = spanState;
        this.state = -1;
    }
}
