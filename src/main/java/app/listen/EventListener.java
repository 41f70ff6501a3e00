/*
 * Listener interface whose onEvent does nothing unless an implementer overrides it.
 */
package app.listen;

import app.event.EventData;

public interface EventListener {
    default void onEvent(EventData data) {}
}
