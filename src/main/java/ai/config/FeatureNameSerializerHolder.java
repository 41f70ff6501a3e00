package ai.config;

import bj.KSerializer2;

public final class FeatureNameSerializerHolder {
   public FeatureNameSerializerHolder() {

   }

   /**
    * Returns the single shared AiFeatureNameSerializer, the same object on every call.
    */
   public final KSerializer2 serializer() {
      return AiFeatureNameSerializer.INSTANCE;
   }
}
