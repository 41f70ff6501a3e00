/*
 * Supplies a selection handle position on demand by asking the held ValueHolder for the start or
 * the end handle, as chosen by isStart.
 */
package app.textclassifier;

public final class ActionSupplier implements SelectionSource {
    public final ValueHolder selection;
    public final boolean isStart;

    public ActionSupplier(ValueHolder selection, boolean isStart) {
        this.selection = selection;
        this.isStart = isStart;
    }

    @Override
    public final long position() {
        return this.selection.handlePosition(this.isStart);
    }
}
