/*
 * EventListener whose two methods ignore their arguments, so config and events are discarded.
 */
package app.analytics2;

import java.util.LinkedHashMap;

public final class NoOpEventListener implements EventListener {
   @Override
   public final void handle(TrackerConfig cfg) {
   }

   @Override
   public final void dispatch(String event, LinkedHashMap data) {
   }
}
