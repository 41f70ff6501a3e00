package app.textclassifier;

import drawing.DeviceType;

import functions.ConfigBlock;
import functions.VoidAction;

import graphics.HandleImage;
import graphics.TintFilter;

import handles.SelectionHandles;

import painting.WorkInfoState;

public final class DrawLambda implements ConfigBlock {
   public final long packedSize;
   public final VoidAction provider;
   public final boolean isStart;

   public DrawLambda(long packedSize, VoidAction provider, boolean isStart) {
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
      // The image and filter are bundled with provider and isStart for drawing over the content.
      return cacheScope.drawOver(new WorkInfoState(this.provider, this.isStart, image, filter, 1));
   }
}
