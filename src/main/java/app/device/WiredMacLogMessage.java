/*
 * Builds a log line from a NetworkInterface's up, loopback and virtual flags when invoked. Kind 0
 * and any other kind differ only in fixed wording. Failures from the interface queries leave
 * invoke unchanged through a generic rethrow helper.
 */
package app.device;

import java.net.NetworkInterface;
import kotlin.jvm.functions.Function0;

public final class WiredMacLogMessage implements Function0 {
   public final int kind;
   public final NetworkInterface nw;

   @Override
   public final Object invoke() {
      try {
         switch(this.kind) {
         case 0:
            {
               // nw must be non-null, or the flag calls throw NullPointerException.
               NetworkInterface nw = this.nw;
               return "getWiredMac eth0 interface found: isUp=" + nw.isUp() + ", isLoopback=" + nw.isLoopback()
                     + ", isVirtual=" + nw.isVirtual();
            }
         default:
            {
               NetworkInterface nw = this.nw;
               return "getWiredMac found eth0 in iteration: isUp=" + nw.isUp() + ", isLoopback="
                     + nw.isLoopback() + ", isVirtual=" + nw.isVirtual();
            }
         }
      } catch (Throwable thrown) {
         // The throw only satisfies the compiler; rethrowUnchecked always throws, so invoke
         // returns nothing here.
         throw rethrowUnchecked(thrown);
      }
   }

   // Rethrows the checked SocketException of isUp()/isLoopback() without declaring it.
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the original throwable propagates with its real
      // type and no wrapper.
      throw (T) thrown;
   }

   public WiredMacLogMessage(NetworkInterface nw, int kind) {
      this.kind = kind;
      this.nw = nw;
   }
}
