/*
 * Turns a one-argument callback and its captured builder into a no-argument action that a button
 * can run later. invoke hands the stored builder to the callback and returns Unit.
 */
package app.album;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.readable.ReadableBuilder;

public final class ActionCallback implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final ReadableBuilder arg;

    public ActionCallback(Function1 configBlock, ReadableBuilder readableBuilder, int i) {
        this.kind = i;
        this.callback = configBlock;
        this.arg = readableBuilder;
    }

    @Override
    public final Object invoke() {
        // Kind 0, kind 1 and any other value all make the identical call, so kind only tells
        // instances apart.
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
        return kotlin.Unit.INSTANCE;
    }
}
