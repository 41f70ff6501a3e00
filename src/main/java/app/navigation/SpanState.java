/*
 * Plain mutable record of an index, label, terminal flag and start and end offsets.
 */
package app.navigation;

public final class SpanState {
    public int index;
    public String label;
    public boolean terminal;
    public int startOffset;
    public int endOffset;
}
