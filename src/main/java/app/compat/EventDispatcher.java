/*
 * Dispatches an event by mapping its id through ActionMapper and sending the unwrapped payload to
 * target over MessageBus.
 */
package app.compat;

import app.payload.EventPayload;

public class EventDispatcher extends DispatcherRoot {

    public EventDispatcher() {}

    @Override
    public void dispatch(int eventId, EventPayload payload) {
        MessageBus.send(target, ActionMapper.map(eventId), payload.unwrap());
    }

    public EventDispatcher(DispatchContext ctx) {
        super(ctx);
    }
}
