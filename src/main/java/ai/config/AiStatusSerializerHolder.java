package ai.config;

import bj.KSerializer2;

public final class AiStatusSerializerHolder {
   public AiStatusSerializerHolder() {

   }

   /**
    * Returns the single shared AiWeightedProviderSerializer, the same object on every call.
    */
   public final KSerializer2 serializer() {
      return AiWeightedProviderSerializer.INSTANCE;
   }
}
