package ai.config;

import kotlinx.serialization.KSerializer;

public final class AiProviderSerializerHolder {
   public AiProviderSerializerHolder() {
   }

   /**
    * Returns the single shared AiConfig serializer, the same object on every call.
    */
   public final KSerializer serializer() {
      return AiConfig.Companion.serializer();
   }
}
