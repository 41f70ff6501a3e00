package ai.config;

import bj.KSerializer2;

public final class ProviderSerializerHolder {
   public ProviderSerializerHolder() {

   }

   /**
    * Returns the single shared AiFeatureSerializer, the same object on every call.
    */
   public final KSerializer2 serializer() {
      return AiFeatureSerializer.INSTANCE;
   }
}
