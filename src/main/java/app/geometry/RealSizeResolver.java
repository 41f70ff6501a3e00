/*
 * Resolver that always yields Size.DEFAULT, returning it straight from resolve without suspending.
 */
package app.geometry;

import kotlin.coroutines.Continuation;

public final class RealSizeResolver implements SizeResolver {

   public RealSizeResolver() {
      Size size = Size.DEFAULT;
   }

   @Override
   public final Object resolve(Continuation continuation) {
      return Size.DEFAULT;
   }

   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof RealSizeResolver)) {
         return false;
      } else {
         // Past the type check, the result depends only on Size.DEFAULT compared with itself;
         // hashCode likewise uses only Size.DEFAULT.
         Size size = Size.DEFAULT;
         return size.equals(size)?true:false;
      }
   }

   public final int hashCode() {
      return Size.DEFAULT.hashCode();
   }

   public final String toString() {
      return "RealSizeResolver(size=" + Size.DEFAULT + ")";
   }
}
