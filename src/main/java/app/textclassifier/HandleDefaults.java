package app.textclassifier;

import semantics.SemanticsKey;

public abstract class HandleDefaults {
   public static final float DEFAULT_HANDLE_SIZE = 25;
   public static final float DEFAULT_HANDLE_RADIUS;
   public static final SemanticsKey SELECTION_HANDLE_INFO;

   static {
      // The radius is the same value as the size, 25.
      DEFAULT_HANDLE_RADIUS = DEFAULT_HANDLE_SIZE;
      SELECTION_HANDLE_INFO = new SemanticsKey("SelectionHandleInfo");
   }

   // Takes an offset packed as two float bit patterns (x high, y low) and lowers its y by one.
   public static final long decreaseHeightByOne(long offset) {
      float x = Float.intBitsToFloat((int) (offset >> 32));
      // For example, a y of 5.0 becomes 4.0. The x bits pass through untouched.
      float y = Float.intBitsToFloat((int) (offset & 0xffffffffL)) - 1.0F;
      long xBits = Float.floatToRawIntBits(x);
      // The mask stops a negative y's sign extension from overwriting the x half.
      return Float.floatToRawIntBits(y) & 0xffffffffL | xBits << 32;
   }
}
