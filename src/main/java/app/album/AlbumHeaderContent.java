package app.album;


import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import app.runtime.RuntimeOps;
import app.runtime.UiComposer;

public final class AlbumHeaderContent implements Function2 {
    public final int kind;
    public final int argument;
    public final Function0 callback;
    public final int flags;

    public AlbumHeaderContent(int kind, int argument, Function0 callback, int flags) {
        this.kind = kind;
        this.argument = argument;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        UiComposer composer = (UiComposer) obj;
        // CancelDialog is recomposed with the captured arguments and captured flags from
        // updateFlags(flags | 1). The incoming flags are read only as a Number.
        DialogComposables.CancelDialog(this.kind, this.argument, this.callback, composer, RuntimeOps.updateFlags(this.flags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
