/*
 * Final ChainedEventDispatcher adding no behaviour; each constructor passes straight to its
 * parent.
 */
package app.compat;

public final class DefaultEventDispatcher extends ChainedEventDispatcher {

    public DefaultEventDispatcher() {
        super();
    }

    public DefaultEventDispatcher(DispatchContext ctx) {
        super(ctx);
    }
}
