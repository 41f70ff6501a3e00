package ai.config;

import bj.KSerializer2;

public final class AiSerializerHolder {
   public AiSerializerHolder() {

   }

   /**
    * Returns the single shared AiProviderSerializer, the same object on every call.
    */
   public final KSerializer2 serializer() {
      return AiProviderSerializer.INSTANCE;
   }
}
