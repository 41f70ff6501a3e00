/*
 * Suspending source of a Size, with a shared default resolver built once on first use.
 */
package app.geometry;

import kotlin.coroutines.Continuation;

public interface SizeResolver {

   RealSizeResolver DEFAULT = createDefault();

   /**
    * Builds the RealSizeResolver stored in DEFAULT, which always yields Size.DEFAULT.
    */
   static RealSizeResolver createDefault() {
      Size size = Size.DEFAULT;
      return new RealSizeResolver();
   }

   Object resolve(Continuation continuation);
}
