/*
 * Visibility singleton named protected, flagged as public API and reachable as PROTECTED.
 * VisibilityMapping ranks it level with internal.
 */
package app.reflect;

public final class ProtectedVisibility extends VisibilityBase {

    public static final ProtectedVisibility PROTECTED;

    static {
        PROTECTED = new ProtectedVisibility("protected", true);
    }

   public ProtectedVisibility(String name, boolean isPublicAPI) {
      super(name, isPublicAPI);
   }
}
