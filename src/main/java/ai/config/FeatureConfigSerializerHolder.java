package ai.config;

import bj.KSerializer2;

public final class FeatureConfigSerializerHolder {
   public FeatureConfigSerializerHolder() {

   }

   /**
    * Returns the single shared ErrorResponseSerializer, the same object on every call.
    */
   public final KSerializer2 serializer() {
      return ErrorResponseSerializer.INSTANCE;
   }
}
