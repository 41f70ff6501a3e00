/*
 * Contract for event sinks: handle receives a TrackerConfig, dispatch receives named event data.
 */
package app.analytics2;

import java.util.LinkedHashMap;

public interface EventListener {
   void handle(TrackerConfig config);

   void dispatch(String event, LinkedHashMap<String, Object> data);
}
