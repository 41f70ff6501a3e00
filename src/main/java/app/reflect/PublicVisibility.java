/*
 * Visibility singleton named public and flagged as public API. VisibilityMapping gives it the
 * highest rank, 2.
 */
package app.reflect;

public final class PublicVisibility extends VisibilityBase {

   public static final PublicVisibility PUBLIC;

   static {
      PUBLIC = new PublicVisibility("public", true);
   }

   public PublicVisibility(String name, boolean isPublicAPI) {
      super(name, isPublicAPI);
   }

}
