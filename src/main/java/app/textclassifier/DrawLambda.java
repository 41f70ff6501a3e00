/*
 * Draw-cache callback for a selection handle. On each invoke it rasterizes the handle bitmap at
 * half the drawing area's width, builds a TintFilter from packedSize, and returns a draw-over
 * result that carries the image, the filter, the provider and the start flag.
 */
package app.textclassifier;

import drawing.DeviceType;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import graphics.HandleImage;
import graphics.TintFilter;

import handles.SelectionHandles;

import painting.WorkInfoState;

public final class DrawLambda implements Function1 {
   public final long packedSize;
   public final Function0 provider;
   public final boolean isStart;

   public DrawLambda(long packedSize, Function0 provider, boolean isStart) {
      this.packedSize = packedSize;
      this.provider = provider;
      this.isStart = isStart;
   }

   @Override
   public final Object invoke(Object scope) {
      DeviceType cacheScope = (DeviceType)scope;
      // Half of the width stored in the high 32 bits of the packed size
      HandleImage image = SelectionHandles.rasterizeBitmap(cacheScope, Float.intBitsToFloat((int) (cacheScope.context.size() >> 32)) / 2.0F);
      TintFilter filter = new TintFilter(this.packedSize, 5);
      // The provider is not invoked here; it is handed to WorkInfoState as it is, together with
      // the image and filter built above.
      return cacheScope.drawOver(new WorkInfoState(this.provider, this.isStart, image, filter, 1));
   }
}
