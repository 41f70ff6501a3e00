/*
 * EventDispatcher subclass whose dispatch defers to the parent and whose attach hook does nothing.
 */
package app.compat;

import app.payload.EventPayload;

public class ChainedEventDispatcher extends EventDispatcher {

    public ChainedEventDispatcher() {
    }

    @Override
    public void onAttach(DispatchContext ctx) {
    }

    @Override
    public void dispatch(int eventId, EventPayload payload) {
        super.dispatch(eventId, payload);
    }

    public ChainedEventDispatcher(DispatchContext ctx) {
        super(ctx);
        // Runs only after super(ctx) returns, refreshing the context's owner.
        ctx.owner.refresh();
    }
}
