/*
 * Fans each event out to every EventListener stored as a value in the listeners map, in insertion
 * order, passing the same event name and data map to each. handle() ignores its config. Listeners
 * are added by changing the public map directly.
 */
package app.analytics2;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CompositeEventListener implements EventListener {
   public LinkedHashMap listeners = new LinkedHashMap();

   @Override
   public final void handle(TrackerConfig cfg) {
   }

   @Override
   public final void dispatch(String event, LinkedHashMap data) {
      // Only the map values are used; the keys play no part in dispatch.
      Iterator iterator = this.listeners.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         EventListener lis = (EventListener)entry.getValue();

         // a failing listener must not keep the others from receiving the event
         try {
            lis.dispatch(event, data);
         } catch (Exception e) {
         }
      }

   }
}
