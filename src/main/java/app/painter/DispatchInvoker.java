/*
 * Adapts a one-argument handler into a two-argument function whose behaviour is chosen by mode.
 * Modes 0 and 1 cast the first argument to Composer, check that the second is an Integer, and
 * render through StreamName.renderSlot or ConnectionStatus.render with fixed changed flags. Any
 * other mode, including 2 from the one-argument constructor, forwards the first argument to the
 * handler. Every call returns Unit.
 */
package app.painter;

import base.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function1;

import runtime.ChangedFlags;

import runtime.Composer;

import state.ConnectionStatus;

public final class DispatchInvoker implements Function2 {
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.mode) {
            case 0: {
                Composer $composer = (Composer) p1;
                ((Integer) p2).getClass();
                StreamName.renderSlot(this.owner, $composer, ChangedFlags.update(7));
                break;
            }
            case 1: {
                Composer $composer2 = (Composer) p1;
                ((Integer) p2).getClass();
                ConnectionStatus.render(this.owner, $composer2, ChangedFlags.update(49));
                break;
            }
            default:
                this.owner.invoke(p1);
                break;
        }
        return Unit.INSTANCE;
    }
    public final int mode;
    public final Function1 owner;
    public DispatchInvoker(Function1 handler, int number, int Callback) {
        this.mode = Callback;
        this.owner = handler;
    }
    public DispatchInvoker(Function1 handler) {
        this.mode = 2;
        this.owner = handler;
    }
}
