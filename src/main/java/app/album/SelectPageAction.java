/*
 * No-argument action that sets the state holder to page 1 (kind 0) or page 2 (any other kind) and
 * then marks the builder as changed.
 */
package app.album;


import kotlin.jvm.functions.Function0;

import app.readable.ReadableBuilder;

import app.runtime.MutableStateHolder;

public final class SelectPageAction implements Function0 {
    public final int kind;
    public final ReadableBuilder oldState;
    public final MutableStateHolder state1;

    public SelectPageAction(ReadableBuilder readableBuilder, MutableStateHolder stateHolder, int i) {
        this.kind = i;
        this.oldState = readableBuilder;
        this.state1 = stateHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The new value is written before setChanged is called, and the default branch
                // keeps the same order.
                this.state1.setValue(1);
                this.oldState.setChanged(true);
                break;
            default:
                this.state1.setValue(2);
                this.oldState.setChanged(true);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
