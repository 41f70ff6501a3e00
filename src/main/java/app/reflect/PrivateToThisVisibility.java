/*
 * Visibility singleton named private_to_this and flagged as not public API. Its display name adds
 * a marker comment to plain private, and VisibilityMapping ranks it lowest.
 */
package app.reflect;

public final class PrivateToThisVisibility extends VisibilityBase {

    public static final PrivateToThisVisibility PRIVATE_TO_THIS;

    static {
        PRIVATE_TO_THIS = new PrivateToThisVisibility("private_to_this", false);
    }

   @Override
   public final String getInternalDisplayName() {
      return "private/*private to this*/";
   }

   public PrivateToThisVisibility(String name, boolean isPublicAPI) {
      super(name, isPublicAPI);
   }
}
