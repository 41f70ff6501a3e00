/*
 * Immutable triple of action codes for a node's children, the node itself and its event, with
 * three shared presets.
 */
package app.scheduling;

public final class TraversalAction {
   public static final TraversalAction REPLACE_ALL = new TraversalAction(4, 4, 1);
   public static final TraversalAction REPLACE_ALL_EVENT = new TraversalAction(4, 4, 2);
   /**
    * Constructor arguments run children, self, event: DEFAULT_UPDATE is children 3, self 1, event
    * 1, and the two REPLACE_ALL presets differ only in event, 1 versus 2.
    */
   public static final TraversalAction DEFAULT_UPDATE = new TraversalAction(3, 1, 1);
   public final int childrenAction;
   public final int eventAction;
   public final int selfAction;

   public TraversalAction(int childrenAction, int selfAction, int eventAction) {
      // Each code goes through a_2.u along with its name before any field is assigned.
      io.ktor.client.call.a_2.u(childrenAction, "childrenAction");
      io.ktor.client.call.a_2.u(selfAction, "selfAction");
      io.ktor.client.call.a_2.u(eventAction, "eventAction");
      this.childrenAction = childrenAction;
      this.selfAction = selfAction;
      this.eventAction = eventAction;
   }
}
