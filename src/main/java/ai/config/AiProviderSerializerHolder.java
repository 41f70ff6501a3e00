package ai.config;

import bj.KSerializer2;

public final class AiProviderSerializerHolder {
   public AiProviderSerializerHolder() {
   }

   /**
    * Returns the single shared AiConfigSerializer, the same object on every call.
    */
   public final KSerializer2 serializer() {
      return AiConfigSerializer.INSTANCE;
   }
}
