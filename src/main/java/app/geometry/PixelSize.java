/*
 * Immutable value holding a pixel count, compared, hashed and printed by that count alone.
 */
package app.geometry;


public final class PixelSize implements DeviceType {

   public final int pixels;

   public PixelSize(int pixels) {
      this.pixels = pixels;
   }

   /**
    * Equality needs the same type and the same count, so new PixelSize(48) equals another
    * PixelSize(48) but never a non-PixelSize.
    */
   public final boolean equals(Object other) {
      if(other instanceof PixelSize) {
         int otherSize = ((PixelSize)other).pixels;
         if(this.pixels == otherSize) {
            return true;
         }
      }

      return false;
   }

   public final int hashCode() {
      return Integer.hashCode(this.pixels);
   }

   public final String toString() {
      return ("Pixels(px=" + this.pixels + ")");
   }
}
