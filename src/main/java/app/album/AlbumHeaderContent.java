package app.album;

import app.lang.Unit;

import app.functions.ComposableSlot;
import app.functions.VoidAction;

import app.runtime.RuntimeOps;
import app.runtime.UiComposer;

public final class AlbumHeaderContent implements ComposableSlot {
    public final int kind;
    public final int argument;
    public final VoidAction callback;

    public AlbumHeaderContent(int kind, int argument, VoidAction callback, int flags) {
        this.kind = kind;
        this.argument = argument;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        UiComposer composer = (UiComposer) obj;
        // CancelDialog is recomposed with the captured arguments and fixed flags from
        // updateFlags(1). The incoming flags are read only as a Number.
        DialogComposables.CancelDialog(this.kind, this.argument, this.callback, composer, RuntimeOps.updateFlags(1));
        return Unit.INSTANCE;
    }
}
