/*
 * Produces a value from a byte array when invoked, chosen by kind. Kinds 0 and 1 return a log line
 * with the array and its length, kind 2 returns FormDslKt.a of the array, and any other kind
 * returns MultiPartFormDataContent.a of it.
 */
package app.device;

import io.ktor.client.request.forms.FormDslKt;
import io.ktor.client.request.forms.MultiPartFormDataContent;
import kotlin.jvm.functions.Function0;

public final class MacLogMessage implements Function0 {
   public final int kind;
   public final byte[] data;

   /**
    * Fixes kind to 2; a non-null argument that is not a byte[] fails the cast with
    * ClassCastException.
    */
   public MacLogMessage(Object data) {
      this.kind = 2;
      this.data = (byte[]) data;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         {
            byte[] data = this.data;
            // A null array yields a null length; the array itself prints through Object.toString,
            // showing its type and hash rather than its bytes.
            Integer length = data != null ? Integer.valueOf(data.length) : null;
            return "getWiredMac getHardwareAddress returns: " + data + ", length=" + length;
         }
      case 1:
         {
            byte[] data = this.data;
            Integer length = data != null ? Integer.valueOf(data.length) : null;
            return "getWiredMac alternative getHardwareAddress returns: " + data + ", length=" + length;
         }
      case 2:
         return FormDslKt.a(this.data);
      default:
         return MultiPartFormDataContent.a(this.data);
      }
   }

   public MacLogMessage(byte[] data, int kind) {
      this.kind = kind;
      this.data = data;
   }
}
