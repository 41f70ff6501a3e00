/*
 * Visibility singleton named unknown and flagged as not public API. VisibilityMapping gives it no
 * priority entry.
 */
package app.reflect;

public final class UnknownVisibility extends VisibilityBase {

   public static final UnknownVisibility UNKNOWN;

   static {
      UNKNOWN = new UnknownVisibility("unknown", false);
   }

   public UnknownVisibility(String name, boolean isPublicAPI) {
      super(name, isPublicAPI);
   }
}
