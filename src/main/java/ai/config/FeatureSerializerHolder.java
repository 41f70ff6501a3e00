package ai.config;

import bj.KSerializer2;

public final class FeatureSerializerHolder {
   public FeatureSerializerHolder() {

   }

   /**
    * Returns the single shared VideoItemSerializer, the same object on every call.
    */
   public final KSerializer2 serializer() {
      return VideoItemSerializer.INSTANCE;
   }
}
