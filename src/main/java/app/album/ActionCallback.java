package app.album;

import app.lang.Unit;

import app.functions.VoidAction;
import app.functions.ConfigBlock;

import app.readable.ReadableBuilder;

/**
 * Every kind invokes the callback with the same arg, so behavior does not depend on kind; it only
 * tells instances apart.
 */
public final class ActionCallback implements VoidAction {
    public final int kind;
    public final ConfigBlock callback;
    public final ReadableBuilder arg;

    public ActionCallback(ConfigBlock configBlock, ReadableBuilder readableBuilder, int i) {
        this.kind = i;
        this.callback = configBlock;
        this.arg = readableBuilder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke(this.arg);
                break;
            case 1:
                this.callback.invoke(this.arg);
                break;
            default:
                this.callback.invoke(this.arg);
                break;
        }
        return Unit.INSTANCE;
    }
}
