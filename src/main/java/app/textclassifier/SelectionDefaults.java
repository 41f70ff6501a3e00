/*
 * Static defaults for selection animation: an unspecified (NaN, NaN) pair, an animation spec that
 * pairs two ConfigDispatcher instances, and a spring spec built from a packed pair of 0.01 values.
 */
package app.textclassifier;

import app.routing.BidirectionalConverter;
import app.routing.ConfigDispatcher;
import app.routing.FloatPair;
import app.routing.SpringConfig;

import geometry.ConnectionStatus;

public abstract class SelectionDefaults {
   public static final FloatPair UNSPECIFIED_SIZE;
   public static final BidirectionalConverter SelectionAnimationSpec;
   public static final long DEFAULT_HANDLE_SIZE_PACKED;
   public static final SpringConfig HandleSpringSpec;

   static {
      FloatPair unspecified = new FloatPair(Float.NaN, Float.NaN);
      UNSPECIFIED_SIZE = unspecified;
      SelectionAnimationSpec = new BidirectionalConverter(new ConfigDispatcher(13), new ConfigDispatcher(14));
      // Both halves hold the float bits of 0.01
      DEFAULT_HANDLE_SIZE_PACKED = (long) Float.floatToRawIntBits(0.01F) << 32 | Float.floatToRawIntBits(0.01F) & 0xffffffffL;
      HandleSpringSpec = new SpringConfig(new ConnectionStatus(DEFAULT_HANDLE_SIZE_PACKED));
   }
}
