/*
 * Builds an error log text when invoked. It passes a prefix, the name, a separator and the
 * exception's message to Closeables.concat, and kind selects the wording. Kinds 0 and 1 cover
 * system-property get and set, kind 2 folder creation, kind 3 a HEAD request, and kinds 4 to 6
 * focus requests. Any other kind describes a WebSocket connection failure.
 */
package app.device;

import a2.Closeables;
import kotlin.jvm.functions.Function0;

public final class ErrorMessage implements Function0 {
   public final int kind;
   public final String name;
   public final Exception error;

   @Override
   public final Object invoke() {
      String message;
      String prefix;
      String separator;
      switch(this.kind) {
      case 0:
         // error must be non-null because every branch calls getMessage() on it; a null message is
         // passed on unchanged.
         message = this.error.getMessage();
         prefix = " SystemProperty get ";
         separator = " error: ";
         break;
      case 1:
         message = this.error.getMessage();
         prefix = " SystemProperty set ";
         separator = " error: ";
         break;
      case 2:
         message = this.error.getMessage();
         prefix = "Failed to create folder ";
         separator = ": ";
         break;
      case 3:
         message = this.error.getMessage();
         prefix = "HEAD ";
         separator = " failed: ";
         break;
      case 4:
         message = this.error.getMessage();
         prefix = "Error calling requestFocus() for ";
         separator = ": ";
         break;
      case 5:
         message = this.error.getMessage();
         prefix = "Error calling requestFocus() in setInitialFocus for ";
         separator = ": ";
         break;
      case 6:
         message = this.error.getMessage();
         prefix = "Error calling requestFocus() in setInitialFocus for ";
         separator = ": ";
         break;
      default:
         message = this.error.getMessage();
         prefix = "WebSocket connection failed to ";
         separator = ": ";
         break;
      }
      // With kind 2, name "/data/cache" and message "denied", the four parts are "Failed to create
      // folder ", "/data/cache", ": " and "denied".
      return Closeables.concat(prefix, this.name, separator, message);
   }

   /**
    * Parameter order is name, error, kind, while the fields are declared kind first.
    */
   public ErrorMessage(String name, Exception error, int kind) {
      this.kind = kind;
      this.name = name;
      this.error = error;
   }
}
